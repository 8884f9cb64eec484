/*
 * Imports or exports bookmark data on a background executor and reports the outcome on the UI
 * thread. mode 0 exports and any other mode imports. The source or target is a File or a content
 * Uri, depending on which constructor was used. doInBackground returns null on success or the
 * caught Exception, and onPostExecute turns that into a success toast or an error message.
 * Activity and panel are held through weak references, and nothing is reported once either is
 * gone.
 */
package bookmarks;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.gms.internal.measurement.ThumbnailPayload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import logging.Logger2;

import bn.BookmarkFileReader;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

import app.media4.MediaUtils;

public final class BookmarkTransferTask
        extends AsyncTask
{
    /**
     * 0 exports and every other value imports; notifySuccess uses the same split.
     */
    public final int mode;
    public final WeakReference<MasterActivity> activityRef;
    public final WeakReference<BookmarkPanel> panelRef;
    /**
     * Only one of file and uri is set, by the constructor used, and a non-null file is used first.
     */
    public File file;
    public Uri uri;
    /**
     * A string resource that onPostExecute formats with the exception message as its argument.
     */
    public final int errorMessageRes;

    public BookmarkTransferTask(final MasterActivity activity, final BookmarkPanel panel, final File file, final int errorMessageRes, final int mode) {
        super();
        this.mode = mode;
        this.activityRef = (WeakReference<MasterActivity>)new WeakReference((Object)activity);
        this.panelRef = (WeakReference<BookmarkPanel>)new WeakReference((Object)panel);
        this.file = file;
        this.errorMessageRes = errorMessageRes;
    }

    public BookmarkTransferTask(final MasterActivity activity, final BookmarkPanel panel, final Uri uri, final int mode) {
        this.mode = mode;
        this.activityRef = new WeakReference<MasterActivity>(activity);
        this.panelRef = new WeakReference<BookmarkPanel>(panel);
        this.uri = uri;
        // For the Uri form the error text is fixed to the import message, whatever the mode.
        this.errorMessageRes = R.string.browserViewContainerBookmarkImportErrorMsg;
    }

    protected final Exception doInBackgroundImport(final Void[] array) {
        try {
            final File file = this.file;
            final DataInputStream datainputstream;
            if (file != null) {
                datainputstream = new DataInputStream(new FileInputStream(file));
            } else {
                // The activity is looked up on the background thread. If it has been collected,
                // the resulting NullPointerException is caught below and returned like any other
                // failure.
                datainputstream = new DataInputStream(this.activityRef.get().getContentResolver().openInputStream(this.uri));
            }
            try {
                // A read failure throws before storeAll is called.
                MediaUtils.storeAll(BookmarkFileReader.read(datainputstream));
            } catch (Throwable t) {
                try {
                    datainputstream.close();
                } catch (Throwable t2) {
                    t.addSuppressed(t2);
                }
                throw t;
            }
            datainputstream.close();
            return null;
        }
        catch (Exception ex) {
            Logger2.logException(ex);
            return ex;
        }
    }

    @Override
    public final void onPostExecute(final Object o) {
        final Exception ex = (Exception)o;
        // If the activity or panel was collected while the task ran, the result is dropped
        // silently.
        if (this.activityRef.get() != null && this.panelRef.get() != null) {
            if (ex != null) {
                // Errors are shown through printHttpErrorMessage, with the resource text formatted
                // around ex.getMessage().
                analytics.Analytics.printHttpErrorMessage(0, (Context)this.activityRef.get(), this.activityRef.get().getString(this.errorMessageRes, new Object[]{ex.getMessage()}));
            } else {
                this.notifySuccess();
            }
        }
    }

    public final void notifySuccess() {
        switch (this.mode) {
            default: {
                toasts.Toasts.show(this.activityRef.get(), R.string.browserViewContainerBookmarkImportSuccessfulMsg);
                break;
            }
            case 0: {
                toasts.Toasts.show(this.activityRef.get(), R.string.browserViewContainerBookmarkExportSuccessfulMsg);
                break;
            }
        }
    }

    @Override
    public final Object doInBackground(final Object[] array) {
        // Dispatches on mode: 0 goes to export and anything else to import.
        switch (this.mode) {
            case 0: {
                return doInBackgroundExport((Void[]) array);
            }
            default: {
                return doInBackgroundImport((Void[])array);
            }
        }
    }

    protected Exception doInBackgroundExport(Void[] array) {
        try {
            final File file = this.file;
            final DataOutputStream dataoutputstream;
            if (file != null) {
                // FileOutputStream truncates an existing file, so an export overwrites the chosen
                // file.
                dataoutputstream = new DataOutputStream(new FileOutputStream(file));
            } else {
                dataoutputstream = new DataOutputStream(this.activityRef.get().getContentResolver().openOutputStream(this.uri));
            }
            try {
                final ThumbnailPayload data = MediaUtils.loadCachedData();
                // BookmarkFileReader.MAGIC, then the version, then the two lists from loadCachedData.
                // DataOutputStream writes them big-endian. Any reader of this format must expect
                // the same values in the same order.
                dataoutputstream.writeInt(BookmarkFileReader.MAGIC);
                dataoutputstream.writeInt(BookmarkFileReader.VERSION);
                BookmarkFileReader.writeList(dataoutputstream, (List) data.downloads);
                BookmarkFileReader.writeList(dataoutputstream, (List) data.bookmarks);
            } catch (Throwable t) {
                try {
                    dataoutputstream.close();
                } catch (Throwable t2) {
                    t.addSuppressed(t2);
                }
                throw t;
            }
            // A failing close is caught below and reported like a write error.
            dataoutputstream.close();
            return null;
        }
        catch (Exception ex) {
            // Exceptions from collecting or writing are logged and returned rather than thrown.
            // Throwables that are not Exceptions propagate.
            Logger2.logException(ex);
            return ex;
        }
    }
}
