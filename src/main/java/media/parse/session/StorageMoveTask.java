/*
 * AsyncTask with several jobs chosen by mode, all sharing four untyped slots whose meaning changes
 * per mode. Modes 0 and 2 fetch a response in the background and deliver it on the main thread to
 * a callback, together with a payload. Mode 1 deletes a file tree. Any other mode moves each
 * storage entry's files to its new path and updates the media store, and mode 3 also shows a
 * progress view while this runs. The delete and move jobs return the caught exception, or null on
 * success, and onPostExecute branches on that value.
 */
package media.parse.session;

import responses.ResponseHandler;
import responses.AdResponse;

import analytics.Analytics;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.files2.FileVisitorTask;
import app.helpers.AppThreads;
import helpers.AppUtils;
import app.holder.ObjectWrapper;
import app.http.RequestProvider;
import app.http.SerializableRequest;
import app.media2.MediaHelper;
import app.storage2.FileScanner;
import app.ui2.HostBridge;

import files.FileResolver;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import app.common.FileMoveListener;

import app.support.SwitchHolder;

import logging.Logger2;

import mediastore.MediaStoreHelper;

import valnonix.apps.vd.R;

import paths.PathUtils;

import app.dialogs.StorageEntry;

public final class StorageMoveTask extends AsyncTask {

    // Selects the job: 0 and 2 load responses, 1 deletes a path, any other value moves storage entries.
    public final int mode;
    /**
     * In modes 0 and 2 this is the RequestProvider. In mode 1 and the move, it is a WeakReference
     * to the Context.
     */
    public Object contextRef;
    /**
     * In modes 0 and 2 this is the SerializableRequest. In mode 1 it is the path string to delete,
     * and in the move it is a WeakReference to the progress view.
     */
    public Object progressViewRef;
    /**
     * In modes 0 and 2 this is the result callback. In mode 1 it is the helper handed to
     * ObjectWrapper, and in the move it is a WeakReference to the HostBridge that supplies the
     * targets.
     */
    public Object callbackRef;
    /**
     * In modes 0 and 2 this is extra data forwarded with the result. In mode 1 it is the
     * FileMoveListener, and in the move it is the MediaStoreHelper.
     */
    public Object payload;

    public StorageMoveTask(int mode) {
        this.mode = mode;
    }

    /**
     * True only while both the context and the HostBridge references still resolve. The move's UI
     * steps are skipped once either has been collected. It assumes both slots hold WeakReferences,
     * as they do in the move.
     */
    public boolean isAlive() {
        return AppUtils.isReferenceAlive((WeakReference<?>) contextRef) &&
                ((WeakReference<?>) callbackRef).get() != null;
    }

    /**
     * Sets mode 1 and wraps only the context weakly. The path, helper and listener are held
     * strongly.
     */
    public StorageMoveTask(Context context, String dialogText, FileVisitorTask fileUtils, FileMoveListener listener) {
        super();
        mode = 1;
        contextRef = new WeakReference<>(context);
        progressViewRef = dialogText;
        callbackRef = fileUtils;
        payload = listener;
    }

    @Override
    public void onPreExecute() {
        switch (mode) {
            // Only mode 3 shows the progress view with the moving message. Every other mode just
            // calls the superclass.
            case 3:
                if (isAlive()) {
                    if (isAlive()) {
                        if (((WeakReference<?>) progressViewRef) != null &&
                                ((WeakReference<?>) progressViewRef).get() != null) {
                            ((WeakReference<View>) progressViewRef).get().setVisibility(View.VISIBLE);
                            ((TextView) ((WeakReference<View>) progressViewRef).get()
                                    .findViewById(R.id.fileProgressText))
                                    .setText(R.string.selectStorageMovingFilesMsg);
                        }
                    }
                }
                break;
            default:
                super.onPreExecute();
        }
    }

    @Override
    public Object doInBackground(Object[] p1) {
        Exception error = null;

        switch (mode) {

            case 0:
                return SwitchHolder.loadParsedResponse(
                        (RequestProvider) contextRef,
                        (SerializableRequest) progressViewRef
                );

            case 1:
                try {
                    // A path that does not exist is not an error: the walk is skipped and null is
                    // returned.
                    File file = new File((String) progressViewRef);
                    ObjectWrapper fileVisitor =
                            new ObjectWrapper(file,
                                    (AppUtils) callbackRef
                            );
                    Handler mainHandler = AppThreads.mainHandler;
                    if (file.exists()) {
                        fileVisitor.walkAndDelete(file);
                    }
                    ((FileMoveListener) payload).getClass();
                } catch (Exception ex) {
                    // Any failure is logged and returned, so that onPostExecute can report it.
                    error = ex;
                    Logger2.logError(error);
                }
                return error;

            case 2:
                return AppUtils.fetchResponse(
                        (RequestProvider) contextRef,
                        (SerializableRequest) progressViewRef
                );

            default:
                try {
                    Context context = ((WeakReference<Context>) contextRef).get();
                    MediaStoreHelper mediaStoreUtils = (MediaStoreHelper) payload;
                    // appId is used as the source path, url as the destination, and
                    // fileUpdateGallery decides whether the destination is scanned.
                    for (StorageEntry selsetVO : (List<StorageEntry>) ((HostBridge) ((WeakReference<?>) callbackRef).get()).collectTargets()) {
                        boolean isSdCard;
                        String srcPath = selsetVO.appId;
                        String srcPath2 = selsetVO.url;
                        boolean isSdCard2 = selsetVO.fileUpdateGallery;

                        // An entry whose source and destination are equal skips copying but still
                        // gets the media store updates.
                        if (!srcPath.equals(srcPath2)) {
                            FileScanner fileManager = new FileScanner(new FileResolver(context));
                            File file = new File(srcPath2);
                            // The destination directory is created first. The files listed under
                            // the source are then copied into it, and the source is deleted
                            // afterwards.
                            file.mkdirs();
                            isSdCard = isSdCard2;
                            List<String> roots = PathUtils.listFiles(srcPath);
                            // The scanner is fresh for each entry, but its selection and roots are
                            // still reset so that only this entry's files are copied.
                            fileManager.selected.clear();
                            fileManager.roots.clear();
                            fileManager.roots.addAll(roots);

                            File toFile = new File(srcPath2);
                            fileManager.copyTo(toFile, new MediaHelper(12));

                            File fromFile = new File(srcPath);

                            fromFile.delete();
                        } else {
                            isSdCard = isSdCard2;
                        }
                        if (isSdCard) {
                            mediaStoreUtils.scanDirectory(srcPath2);
                        }
                        // The old path is removed from the media store for every entry the loop
                        // reaches, whether or not its files moved.
                        mediaStoreUtils.removeFromMediaStore(srcPath);
                    }
                } catch (Exception ex) {
                    // A failing entry ends the loop, so later entries are not processed and the
                    // exception goes to onPostExecute.
                    error = ex;
                    Logger2.logError(error);
                }
                return error;
        }
    }


    @Override
    public void onPostExecute(Object object) {
        Exception error;
        switch (mode) {
            case 0:
                SwitchHolder.deliverResult(
                        (ResultHolder) object,
                        (RequestCallback) callbackRef,
                        payload
                );
                break;

            case 1:
                // A non-null exception is shown through Analytics only if the context still
                // exists.
                error = (Exception) object;
                Object contextHolder = contextRef;

                if (error != null && ((WeakReference<?>) contextHolder).get() != null) {
                    Analytics.printHttpErrorMessage(0, (Context) ((WeakReference<?>) contextHolder).get(), error.getMessage());
                }

                if (error != null) {
                    error.getMessage();
                }

                if (error == null && ((WeakReference<?>) contextHolder).get() != null) {
                    ((FileMoveListener) payload).getClass();
                }

                break;

            case 2:
                AppUtils.dispatchResult((AdResponse) object, (ResponseHandler) callbackRef, payload);
                break;

            default:
                error = (Exception) object;
                // The progress view is hidden and its text cleared only while the context and the
                // host are alive. Errors are reported against the host's context.
                if (isAlive()) {
                    if (isAlive()) {
                        if (((WeakReference<?>) progressViewRef) != null &&
                                ((WeakReference<?>) progressViewRef).get() != null) {
                            ((WeakReference<View>) progressViewRef).get().setVisibility(View.GONE);
                            ((TextView) ((WeakReference<View>) progressViewRef).get()
                                    .findViewById(R.id.fileProgressText)).setText("");
                        }
                    }


                    if (error == null) {
                        ((HostBridge) ((WeakReference<?>) callbackRef).get()).getClass();
                    } else {
                        Analytics.printHttpErrorMessage(
                                0,
                                ((HostBridge) ((WeakReference<?>) callbackRef).get()).getContext2(),
                                error.getMessage()
                        );
                    }
                }
                break;

        }
    }
}
