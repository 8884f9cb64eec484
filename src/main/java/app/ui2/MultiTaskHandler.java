/*
 * Bundles several unrelated callbacks in one class: migration progress UI, HTML-to-text
 * accumulation, line writing, stream-to-file encoding, content URI fetching, loader creation,
 * crash handling and task continuation. The single target field holds a different object for each
 * use, and each method casts it to the type it needs, such as a WeakReference to an Activity, a
 * StringBuilder, an OutputStreamWriter or a CrashController. An instance therefore only works for
 * the methods that match the target it was built with. kind picks the loader in createEncoder and,
 * through the int constructor, the default target.
 */
package app.ui2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import analytics.Analytics;
import app.bar.BottomBar;
import app.cache.LoaderCache;
import app.crash.CrashController;
import app.crash.TaskAwait;
import app.crash.UncaughtExceptionTask;
import app.crash.settings.SettingsProvider;
import app.encode.Encoder;
import app.encode.Options;
import app.html.nodes.CDataNode;
import app.html.nodes.Element;
import app.html.nodes.Node;
import app.html.nodes.TextNode;
import app.html.util.StringUtil;
import app.html.visit.NodeVisitor;
import app.loader.Converter;
import app.loader.ConvertingLoader;
import app.loader.LoaderFactory;
import app.loader.ModelLoader;
import app.loader.ResourceRegistry;
import app.loader.UriFetcherFactory;
import app.loader.UriLoader;
import app.loaderext.CachingLoader;
import settings.AppSettings;
import app.tasks.TaskContinuation;
import app.tasks.PendingTask;
import app.text.Strings;
import app.ui.migration.MigrationCallbacks;
import helpers.AppUtils;

import com.bumptech.glide.load.data.m_2;
import com.google.android.gms.internal.ads.zd0;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import valnonix.apps.vd.R;

public final class MultiTaskHandler
        implements MigrationCallbacks, NodeVisitor, ResourceRegistry, Encoder, UriFetcherFactory,
        TaskContinuation {

    /**
     * Read by createEncoder (2 gives a ConvertingLoader, 4 a UriLoader, any other value a
     * CachingLoader) and by the int constructor.
     */
    public final int kind;
    /**
     * Not final because the int constructor assigns it only for kinds 2 and 8; any other kind
     * there leaves it null.
     */
    public Object target;

    public MultiTaskHandler(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    public void hideViewAndNotify(View view) {

        // The view is hidden only while it is attached to a parent, but the bar is told to dismiss
        // with 0 either way.
        if (view.getParent() != null) {view.setVisibility(View.GONE);}
        ((BottomBar) this.target).dispatchDismiss(0);
    }

    @Override
    public void onCancel() {

        // Cancelling shows the progress container again, with its text cleared by
        // setProgressVisible.
        setProgressVisible(true);
    }

    @Override
    public com.bumptech.glide.load.data.e_2 createFetcher(Uri uri) {

        // Here target must be the ContentResolver the fetcher reads the uri through.
        return new m_2(1, uri, (ContentResolver) target);
    }

    public void handleUncaughtException(SettingsProvider settingsProvider,
                                        Thread thread, Throwable throwable) {

        CrashController controller = (CrashController) target;
        // Locking on the controller makes concurrent uncaught exceptions go through one at a time.
        synchronized (controller) {
            Objects.toString(throwable);
            thread.getName();
            Log.isLoggable("FirebaseCrashlytics", 3);
            // The time is taken before submitting, so the task records when the crash was handled
            // rather than when it ran.
            long currentTimeMillis = System.currentTimeMillis();
            PendingTask task = controller.worker.submit(new UncaughtExceptionTask(
                    controller, currentTimeMillis, throwable, thread, settingsProvider));
            try {
                // Blocks the crashing thread until the task finishes; any failure while waiting is
                // dropped so the handler still returns.
                TaskAwait.await(task);
            }
            catch (Exception e) {}
        }
    }

    @Override
    public void appendSeparator(Node child, int depth) {

        // After an element, adds one space when it is a block and the next sibling is text or an
        // element whose tag is not formatAsBlock, unless the text already ends in whitespace. With
        // "<p>a</p>b": the p adds nothing to empty text, "a" is appended, this adds " ", and "b"
        // gives "a b".
        if (child instanceof Element) {
            Element el = (Element) child;
            Node next = child.nextSibling();
            boolean nextIsEl = next instanceof TextNode;
            boolean nextIsNonInlineEl = next instanceof Element &&
                                        !((Element) next).tag.formatAsBlock;
            if (el.tag.isBlock && (nextIsEl || nextIsNonInlineEl)) {
                StringBuilder accum = (StringBuilder) target;
                if (!TextNode.lastCharIsWhitespace(accum)) {accum.append(' ');}
            }
        }
    }

    public void setProgressVisible(boolean visible) {

        // target is a WeakReference to the Activity; once it is collected the call does nothing.
        Activity activity =
                (Activity) ((WeakReference) this.target).get();
        if (activity == null) {return;}
        View fileProgressContainer =
                activity.findViewById(R.id.fileProgressContainer);
        TextView fileProgressText =
                fileProgressContainer.findViewById(R.id.fileProgressText);
        // The text is cleared on every call, so old progress text never shows when the container
        // reappears.
        fileProgressText.setText("");
        if (visible) {
            fileProgressContainer.setVisibility(View.VISIBLE);
        }
        else {fileProgressContainer.setVisibility(View.GONE);}
    }

    @Override
    public void onDismiss() {

        setProgressVisible(false);
        // Stored before the context check, so the flag is kept even if the activity is already
        // gone.
        AppSettings.appTheme.putBoolean("cancelledImportOldDownloadDirectoryMsg",true);
        WeakReference time = (WeakReference) this.target;
        // The toast is shown only while the activity reference still holds a live object.
        if (AppUtils.isReferenceAlive(time)) {
            Context context = (Context) time.get();
            Analytics.showToast(context, R.string.migrationSuccessfulMsg);
        }
    }

    @Override
    public void appendNode(Node child, int depth) {

        if (child instanceof TextNode) {
            TextNode tn = (TextNode) child;
            String text = tn.getWholeText();
            StringBuilder accum = (StringBuilder) target;
            // Text under a whitespace-preserving parent and CDATA text are copied as they are;
            // other text has whitespace normalised, told whether the output already ends in
            // whitespace so no double space appears.
            if (Element.preserveWhitespace(tn.parentNode) || tn instanceof CDataNode) {
                accum.append(text);
            }
            else {StringUtil.appendNormalisedWhitespace(accum, text, TextNode.lastCharIsWhitespace(accum));}
        }
        else if (child instanceof Element) {
            Element el = (Element) child;
            StringBuilder accum = (StringBuilder) target;
            // Before a block or br element a space separates it from earlier text, but not at the
            // very start or after existing whitespace; "a<br>b" becomes "a b".
            if (accum.length() > 0 &&
                (el.tag.isBlock || el.normalName().equals("br")) &&
                !TextNode.lastCharIsWhitespace(accum)) {accum.append(' ');}
        }
    }

    public void writeLine(String line) throws IOException {

        // Every line gets a trailing newline; target must be the OutputStreamWriter being written.
        String s = Strings.concat(line, "\n");
        OutputStreamWriter output = (OutputStreamWriter) target;
        output.write(s);
    }

    public void writeComment(String text) throws IOException {

        // Comment lines are prefixed with "#", so writeComment("x") writes "#x\n".
        writeLine("#" + text);
    }

    public void writeKeyValue(String key, String value)
    throws IOException {

        // Key and value share one "#" line split by ":", so ("k", "v") writes "#k:v\n".
        writeLine("#" + key + ":" + value);
    }

    @Override
    public ModelLoader createEncoder(LoaderFactory unused) {

        // The factory argument is ignored; kind alone decides, and the default branch needs target
        // to be a LoaderCache, as the int constructor sets for kind 8.
        switch (kind) {
            case 2: {
                return
                new ConvertingLoader((Converter) target, 1);
            }
            case 4: {
                return
                new UriLoader(this);
            }
            default: {
                return
                new CachingLoader((LoaderCache) target);
            }
        }
    }

    @Override
    public void onFileNameChanged(String fileName)
    {
        // Hides the progress container first, then shows the file name in a toast if the activity
        // is still alive.
        setProgressVisible(false);

        WeakReference time = (WeakReference) this.target;
        if (AppUtils.isReferenceAlive(time))
        {
            Context context = (Context) time.get();
            Analytics.showMessageToast(1, context, fileName);
        }
    }

    @Override
    public void onFolderNameChanged(String
                                    folderName)
    {
        // Only updates the progress text with the folder name; visibility is left as it is.
        WeakReference time = (WeakReference) this.target;
        if (AppUtils.isReferenceAlive(time))
        {
            Activity activity =
                    (Activity) time.get();
            TextView fileProgressText =
                    activity.findViewById(R.id.fileProgressText);
            fileProgressText.setText(folderName);
        }
    }

    @Override
    public PendingTask continueWith(Object data)
    {
        // Copies target's elements into a new list, so later changes to the source collection do
        // not reach the list passed on.
        ArrayList target = new ArrayList();
        target.addAll((Collection) this.target);
        return com.bumptech.glide.c_2.r(target);
    }

    @Override
    public boolean encode(Object data, File file, Options options)
    {
        // The input stream is not closed here; the caller keeps ownership of it.
        InputStream is = (InputStream) data;
        OutputStream os = null;
        boolean threw = true;
        zd0 provider = (zd0) target;
        // target must be the zd0 provider; the array it returns from d, asked for 65536 as byte[],
        // is the copy buffer.
        byte[] data2 = (byte[]) provider.d(65536, byte[].class);
        try {
            os = new FileOutputStream(file);
            while (true)
            {
                // Copies chunk by chunk until read returns -1; each chunk is at most the buffer's
                // length.
                int read = is.read(data2);
                if (read == -1) 
                {
                    break;
                }
                os.write(data2, 0, read);
            }
            // Closing inside try makes a failed final flush count as a failed encode; the second
            // close in finally has no further effect on an already closed FileOutputStream.
            os.close();
        }
        catch (IOException e) {
            Log.isLoggable("StreamEncoder", 3);
            // The returned flag starts true and turns false only on an IOException, so true means
            // the whole stream reached the file.
            threw = false;
        }
        finally {
            if (os != null)
            {
                try {
                    os.close();
                }
                catch (IOException ioe) {}
            }
            // The buffer is passed back to provider.h on success and failure alike.
            provider.h(data2);
        }
        return threw;
    }
    /**
     * Builds the default target for a kind: 2 gets a Converter built with 7, 8 a LoaderCache built
     * with 4; every other kind leaves target null.
     */
    public MultiTaskHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2: {
                this.target = new Converter(7);
                break;
            }
            case 8: {
                this.target = new LoaderCache(4);
                break;
            }
        }
    }
}
