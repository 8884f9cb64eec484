/*
 * Per-file callback used during a directory walk. Mode 0 adds every file it sees to the ArrayList
 * in `result`, and returns 2 for directories that contain a ".nomedia" file. Other modes store the
 * first file with a video or image extension in `result` and return 3 for it. All other files
 * return 1.
 */
package mediastore;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import helpers.AppUtils;
import mime.MimeTypeChecker;
import paths.PathUtils;
import mime.ResourceType;

public final class MediaFileScanner extends AppUtils {

    public final int mode;
    public Serializable result;

    public MediaFileScanner(int mode) {
        this.mode = mode;
    }

    @Override
    public final int measureFile(File f) {
        switch(this.mode) {
        case 0: {
            ((ArrayList)this.result).add(f);
            return 1;
        }
        default: {
            final String extension = PathUtils.getExtension(f.getName());
            if(MimeTypeChecker.isOfType(extension, ResourceType.VIDEO)
            || MimeTypeChecker.isOfType(extension, ResourceType.IMAGE)) {
                this.result = f;
                return 3;
            }
            return 1;
        }
        }
    }

    @Override
    public int getFileLimit(File file) {
        switch(this.mode) {
        case 0: {
            // Only directories containing a ".nomedia" file return 2; plain files and other
            // directories return 1.
            return file.isDirectory() && (new File(file, ".nomedia")).exists() ? 2 : 1;
        }
        default: {
            return super.getFileLimit(file);
        }
        }
    }
}
