package filesystem;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Source of the storage volumes that StorageRoots lists: the removable volumes' roots, the app's
 * own folders on each volume and the app's private data folder. basePath is "/<package>/", the
 * part that marks where the app's folder starts inside a volume path.
 */
public final class FileDeleter {
    public final int kind;
    public Object context;
    public String basePath;

    public FileDeleter(int kind) {
        this.kind = kind;
    }

    /** True when path is root itself or lies below it. */
    public static boolean isChildOf(String path, String root) {
        if (path == null || root == null) {
            return false;
        }
        if (path.equals(root)) {
            return true;
        }
        String prefix = root.endsWith(File.separator) ? root : root + File.separator;
        return path.startsWith(prefix);
    }

    public static boolean isSubPath(String path, String root) {
        return isChildOf(path, root);
    }

    public String canonicalize(String path) {
        try {
            return new File(path).getCanonicalPath();
        } catch (IOException e) {
            return new File(path).getAbsolutePath();
        }
    }

    /** The app's folder on every mounted volume, primary first. */
    public List<String> getAppRootPaths() {
        ArrayList<String> result = new ArrayList<>(4);
        for (File dir : ((Context) this.context).getExternalFilesDirs(null)) {
            if (dir != null) {
                result.add(canonicalize(dir.getAbsolutePath()));
            }
        }
        return result;
    }

    /** Roots of the secondary (removable) volumes, found above the app's folder on each. */
    public List<String> getExternalPaths() {
        ArrayList<String> result = new ArrayList<>(4);
        File[] dirs = ((Context) this.context).getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] == null) {
                continue;
            }
            String path = canonicalize(dirs[i].getAbsolutePath());
            int at = this.basePath != null ? path.indexOf(this.basePath) : -1;
            if (at < 0) {
                continue;
            }
            String root = path.substring(0, at);
            String androidData = File.separator + "Android" + File.separator + "data";
            if (root.endsWith(androidData)) {
                root = root.substring(0, root.length() - androidData.length());
            }
            if (root.length() > 0 && !result.contains(root)) {
                result.add(root);
            }
        }
        return result;
    }

    /** The app's private data folder, which no other app can read. */
    public List<String> getSystemRootPaths() {
        ArrayList<String> result = new ArrayList<>(1);
        File filesDir = ((Context) this.context).getFilesDir();
        if (filesDir != null && filesDir.getParentFile() != null) {
            result.add(canonicalize(filesDir.getParentFile().getAbsolutePath()));
        }
        return result;
    }
}
