package app.storage;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import loaders.AssetFileLoader;

/**
 * What the download-directory picker needs to ask for storage access: the screen to ask from
 * (an activity, or a fragment whose onRequestPermissionsResult gets the answer) and the permission
 * checker. kind 24 is the storage permission request.
 */
public final class StorageAccess {

    public final int kind;
    public Activity activity;
    public Fragment fragment;
    public AssetFileLoader fileLoader;

    public StorageAccess(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.fileLoader = new AssetFileLoader(activity);
    }

    public StorageAccess(int kind, boolean unused) {
        this.kind = kind;
    }
}
