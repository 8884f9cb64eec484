/*
 * Resolves storage roots in one of two modes. Mode 0 covers the whole external storage and
 * excludes paths outside the known roots. Any other mode covers only Downloads folders and
 * excludes nothing. The base constructor calls initPaths before this class's fields are assigned,
 * so the mode reaches initPaths through a static field set while the super call's argument is
 * evaluated.
 */
package app.storage;

import android.os.Environment;

import paths.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import filesystem.FileDeleter;

/** Roots for the whole external storage (mode 0) or only the Downloads folder (other modes). */
public final class LegacyStorageRoots extends StorageRoots {

    public final int mode;

    public LegacyStorageRoots(FileDeleter storageSource, int mode) {
        // the super constructor calls initPaths(), which reads the mode through constructingMode
        super(withMode(storageSource, mode));
        this.mode = mode;
    }

    /** The mode of the instance being constructed; SwitchHolder builds roots under its lock. */
    private static int constructingMode;

    /**
     * Runs while the super call's argument is evaluated, before the base constructor and its
     * initPaths call. Inside initPaths the final mode field still reads 0, which is why
     * constructingMode is read instead.
     */
    private static FileDeleter withMode(FileDeleter storageSource, int mode) {
        constructingMode = mode;
        return storageSource;
    }
    @Override
    public final boolean isExcluded(String path) {

        switch (mode) {

            case 0:
                return !isInKnownRoot(path);

            default:
                return false;
        }
    }
    @Override
    public final String getRootPath() {

        switch (mode) {

            case 0:
                return Environment.getExternalStorageDirectory().getPath();

            default:
                return Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).getPath();
        }
    }
    @Override
    public final void initPaths() {
        // Builds paths only while the list is empty. Mode 0 adds the primary storage dir, then
        // each external root, then the app root paths.
        switch (constructingMode) {

            case 0:

                if(this.paths.isEmpty()){

                    ArrayList<String> tmpPaths = new ArrayList<>(4);

                    tmpPaths.add(Environment.getExternalStorageDirectory().getPath());
                    List<String> externalStoragePaths = storageSource.getExternalPaths();
                    tmpPaths.addAll(externalStoragePaths);
                    this.paths.addAll(tmpPaths);
                    this.paths.addAll(storageSource.getAppRootPaths());

                }

                return;

            default:

                if(this.paths.isEmpty()){

                    ArrayList<String> tmpPaths = new ArrayList<>();
                    tmpPaths.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
                    ArrayList<String> externalDownloadPaths = new ArrayList<>(4);
                    final File extRoot = Environment.getExternalStorageDirectory();
                    final File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // Example: if the Downloads dir relativizes to Download against the primary
                    // root, an external root /storage/sdcard1 yields /storage/sdcard1/Download.
                    // When relativize returns null, only the folder's own name is used.
                    String downloadsRelPath = PathUtils.relativize(downloadsDir, extRoot);
                    if (downloadsRelPath == null) downloadsRelPath = downloadsDir.getName();
                    for (String rootPath : (List<String>) storageSource.getExternalPaths()) {
                        externalDownloadPaths.add(new File(rootPath, downloadsRelPath).getPath());
                    }
                    tmpPaths.addAll(externalDownloadPaths);
                    this.paths.addAll(tmpPaths);
                    this.paths.addAll(storageSource.getAppRootPaths());

                }

                return;
        }
    }
}
