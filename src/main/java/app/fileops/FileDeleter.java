package app.fileops;

import java.io.File;
import java.io.IOException;

import app.operations.FileStorage;

/** Deletes a file, or a folder with everything in it. */
public final class FileDeleter {
    public final File file;

    public FileDeleter(File file) {
        this.file = file;
    }

    public void delete() throws IOException {
        FileStorage.deleteTree(this.file);
    }
}
