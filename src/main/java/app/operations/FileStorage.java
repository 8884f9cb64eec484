/*
 * copy and move choose a free target name in the destination folder through
 * PathUtils.availableFile, then copyTree recurses through folders and streams each file in 64 KB
 * chunks. move tries a rename first and copies and then deletes the source only when the rename
 * fails. isInside walks the parent chain so a folder cannot be placed inside itself. deleteTree
 * removes children before their folder. Errors surface as IOException, and nothing already written
 * is undone.
 */
package app.operations;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import paths.PathUtils;

/**
 * Copies and moves files and folders into a folder. A name that is taken there gets a free
 * variant ("name (1).ext"); a failure throws IOException naming the file.
 */
public final class FileStorage {

    public File copy(File source, File targetDir) throws IOException {
        File target = PathUtils.availableFile(targetDir.getAbsolutePath(), source.getName());
        copyTree(source, target);
        return target;
    }

    public File move(File source, File targetDir) throws IOException {
        // E.g. moving /a into /a/b: walking up from /a/b reaches /a, so this throws before
        // anything is renamed.
        if (isInside(targetDir, source)) {
            throw new IOException("Can't move " + source + " into itself");
        }
        File target = PathUtils.availableFile(targetDir.getAbsolutePath(), source.getName());
        if (source.renameTo(target)) {
            return target;
        }
        // another volume: copy, then remove the source
        copyTree(source, target);
        deleteTree(source);
        return target;
    }

    /**
     * True when ancestor equals dir or one of its parents, comparing absolute File paths.
     */
    public static boolean isInside(File dir, File ancestor) {
        for (File f = dir.getAbsoluteFile(); f != null; f = f.getParentFile()) {
            if (f.equals(ancestor.getAbsoluteFile())) {
                return true;
            }
        }
        return false;
    }

    private void copyTree(File source, File target) throws IOException {
        if (source.isDirectory()) {
            if (isInside(target, source)) {
                throw new IOException("Can't copy " + source + " into itself");
            }
            // mkdirs returns false for a folder that already exists, so an existing directory is
            // accepted.
            if (!target.mkdirs() && !target.isDirectory()) {
                throw new IOException("Can't create " + target);
            }
            File[] children = source.listFiles();
            if (children == null) {
                throw new IOException("Can't read " + source);
            }
            for (File child : children) {
                copyTree(child, new File(target, child.getName()));
            }
            return;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        target.setLastModified(source.lastModified());
    }

    public static void deleteTree(File file) throws IOException {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        // A false result is an error only while the file still exists, so a file that is already
        // gone counts as deleted.
        if (!file.delete() && file.exists()) {
            throw new IOException("Can't delete " + file);
        }
    }
}
