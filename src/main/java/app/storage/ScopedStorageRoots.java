/*
 * Resolves roots from the primary external storage, the source's external paths and its app root
 * paths, and excludes any path outside the known roots. The reported root falls back to the app's
 * first media dir when storage permission is missing.
 */
package app.storage;

import android.content.Context;
import android.os.Environment;

import loaders.AssetFileLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import filesystem.FileDeleter;

/** Roots based on the external storage; the root path may be the app's first external media dir. */
public final class ScopedStorageRoots extends StorageRoots {

    /**
     * Must be assigned before getRootPath runs, because the constructor leaves it null.
     */
    public AssetFileLoader assetLoader;

    @Override
    public final boolean isExcluded(String path) {

        return !isInKnownRoot(path);

    }
    @Override
    public final String getRootPath() {

        final Context ctx = (Context) storageSource.context;
        String appBase = null;

        for (File candidate : ctx.getExternalMediaDirs()) {
            if (candidate != null) {
                appBase = candidate.getAbsolutePath();
                break;
            }
        }

        // Example: without permission and with a non-null media dir, that dir is returned. With
        // permission, or when every media dir entry is null, the external storage root is
        // returned.
        return (assetLoader.hasStoragePermission() || appBase == null)
                ? Environment.getExternalStorageDirectory().getPath()
                : appBase;

    }
    @Override
    public final void initPaths() {

        if (this.paths.isEmpty()) {
            ArrayList<String> tmpPaths = new ArrayList<>(4);

            tmpPaths.add(Environment.getExternalStorageDirectory().getPath());

            List<String> externalStoragePaths = storageSource.getExternalPaths();

            tmpPaths.addAll(externalStoragePaths);
            this.paths.addAll(tmpPaths);
            this.paths.addAll(storageSource.getAppRootPaths());
        }
    }

    public ScopedStorageRoots(FileDeleter storageSource) {
        super(storageSource);
    }
}
