package com.bumptech.glide;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The custom keys of the current session: w holds the keys, marked while they changed since the
 * last write; x the pending write task; y the writer and session (WriterContext); v whether the
 * keys are the internal ones.
 */
public final class j_2 {

    public final Object v;
    public final AtomicMarkableReference w;
    public final AtomicReference x = new AtomicReference();
    public Object y;

    public j_2(boolean internal, Object keys) {
        this.v = internal;
        this.w = new AtomicMarkableReference(keys, false);
    }

    // The storage choice: the download directory is moved to the storage the user picks, and the
    // bridge's host (a settings preference or the tutorial slide) shows the new place.

    public android.app.Activity activity;
    public mediastore.MediaStoreHelper manager;
    public app.ui2.HostBridge bridge;
    public boolean warnIfNotEmpty;

    public j_2(android.app.Activity activity, mediastore.MediaStoreHelper manager, app.ui2.HostBridge bridge, boolean warnIfNotEmpty) {
        this.v = false;
        this.w = new AtomicMarkableReference(null, false);
        this.activity = activity;
        this.manager = manager;
        this.bridge = bridge;
        this.warnIfNotEmpty = warnIfNotEmpty;
    }

    /**
     * Lists the storages to choose from, the current one checked.
     */
    public void n() {
        app.storage.StorageRoots roots = (app.storage.StorageRoots) app.support.SwitchHolder.getInstance().target;
        final java.util.ArrayList<String> paths = roots.searchRoots;
        String current = roots.findLongestRoot(settings.AppSettings.getDownloadDirectory(), paths);
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle(valnonix.apps.vd.R.string.storageChoiceDialogTitle)
                .setSingleChoiceItems(paths.toArray(new CharSequence[0]), paths.indexOf(current), (dialog, which) -> {
                    dialog.dismiss();
                    choose(paths.get(which));
                })
                .setNegativeButton(valnonix.apps.vd.R.string.cancelButton, null)
                .show();
    }

    /**
     * The downloads go to the app's album folder on the chosen storage; a folder that already
     * holds files is confirmed first when warnIfNotEmpty.
     */
    public void choose(String root) {
        final String target = new java.io.File(root, helpers.AppUtils.getStringResource(valnonix.apps.vd.R.string.applicationDefaultAlbumName_Selector)).getAbsolutePath();
        if (target.equals(settings.AppSettings.getDownloadDirectory())) {
            return;
        }
        String[] existing = new java.io.File(target).list();
        if (warnIfNotEmpty && existing != null && existing.length > 0) {
            new androidx.appcompat.app.AlertDialog.Builder(activity)
                    .setTitle(valnonix.apps.vd.R.string.storageNotEmptyDialogTitle)
                    .setMessage(valnonix.apps.vd.R.string.storageNotEmptyDialogSummary)
                    .setPositiveButton(valnonix.apps.vd.R.string.okButton, (dialog, which) -> move(target))
                    .setNegativeButton(valnonix.apps.vd.R.string.cancelButton, null)
                    .show();
        } else {
            move(target);
        }
    }

    /**
     * Below Android 11 the move waits for the storage permission: it is kept on the bridge, and
     * the screen's permission result runs it.
     */
    public void move(final String target) {
        if (android.os.Build.VERSION.SDK_INT < 30 && !permissions.StoragePermission.isGranted()) {
            bridge.handler = new app.ui2.MultiTaskHandler((actions.DeferredTask) () -> move(target), 0);
            String[] permission = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            app.storage.StorageAccess access = bridge.store;
            if (access != null && access.fragment != null) {
                access.fragment.requestPermissions(permission, 501);
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(activity, permission, 501);
            }
            return;
        }
        bridge.url = target;
        media.parse.session.StorageMoveTask task = new media.parse.session.StorageMoveTask(3);
        task.contextRef = new java.lang.ref.WeakReference<>(activity);
        task.progressViewRef = new java.lang.ref.WeakReference<>(activity.findViewById(valnonix.apps.vd.R.id.fileProgressContainer));
        task.callbackRef = new java.lang.ref.WeakReference<>(bridge);
        task.payload = manager;
        settings.AppSettings.appTheme.saveString("downloadDirectoryRoot", target);
        bridge.showMessage(target);
        task.executeOnExecutor(app.exec.ExecutorHolder.defaultExecutor);
    }
}
