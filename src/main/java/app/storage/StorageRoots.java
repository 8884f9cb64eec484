package app.storage;

import android.content.Context;
import android.os.Environment;

import paths.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import filesystem.FileDeleter;

/** Shared root-resolution logic for storage access. */
public abstract class StorageRoots {

    public final FileDeleter storageSource;
    public final ArrayList<String> paths = new ArrayList<>(8);
    public final ArrayList<String> externalPaths = new ArrayList<>(8);
    public final ArrayList<String> appPaths = new ArrayList<>(8);

    /**
     * initPaths runs inside this constructor, before subclass field initializers. A subclass must
     * not rely on its own initialized fields there.
     */
    public StorageRoots(FileDeleter storageSource) {

        this.storageSource = storageSource;

        initPaths();

        // Each path lands in exactly one of appPaths or externalPaths, in the order of paths.
        for (String path : paths) {
            if (isInKnownRoot(path)) {
                appPaths.add(path);
            }
            else{
                externalPaths.add(path);
            }
        }

        final FileDeleter source = this.storageSource;
        // searchRoots starts with the external storage directory, followed by the source's
        // external paths; fixedRoots holds only the source's list.
        ArrayList<String> roots = new ArrayList<>(4);
        roots.add(Environment.getExternalStorageDirectory().getPath());
        roots.addAll(source.getExternalPaths());
        searchRoots = roots;
        fixedRoots = source.getExternalPaths();

    }

    public abstract String getRootPath();
    public abstract void initPaths();
    public abstract boolean isExcluded(String path);


    /** The external storage directory followed by the source's external paths. */
    public final ArrayList<String> searchRoots;

    /** The source's external paths. */
    public final List<String> fixedRoots;
    /**
     * Finds the longest root in {@code rootsTable} that contains {@code path},
     * starting from {@link PathUtils#ROOT_PATH}.
     */
    public final String findLongestRoot(String path, ArrayList<String> rootsTable) {
        // A path under no listed root gets ROOT_PATH. Only strictly longer roots replace the
        // match, so the first of equal length wins. Example: roots /storage and
        // /storage/emulated/0 for /storage/emulated/0/a give /storage/emulated/0.
        String match = PathUtils.ROOT_PATH;
        for (String rootPath : rootsTable) {
            if (rootPath.length() > match.length() && FileDeleter.isChildOf(path, rootPath)) {
                match = rootPath;
            }
        }
        return match;
    }
    /**
     * Returns true if {@code path} is under the app's external files dir,
     * one of the system roots or one of the app root paths.
     */
    public final boolean isInKnownRoot(String path) {
        final Context context = (Context) storageSource.context;
        String appRoot = null;
        // getExternalFilesDir can return null when storage is unavailable; the app-root check is
        // then skipped.
        final File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            appRoot = storageSource.canonicalize(externalFilesDir.getAbsolutePath());
        }
        if (appRoot != null && FileDeleter.isChildOf(path, appRoot)) return true;

        // Checks stop at the first matching root; the order only affects how soon true is
        // returned.
        for (String rootPath : (List<String>) storageSource.getSystemRootPaths()) {
            if (FileDeleter.isChildOf(path, rootPath)) return true;
        }

        for (String volumePath : (List<String>) storageSource.getAppRootPaths()) {
            if (FileDeleter.isChildOf(path, volumePath)) return true;
        }
        return false;
    }
}
