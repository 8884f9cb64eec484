package filewalk;

import app.media4.MediaUtils;
import filesystem.FileDeleter;

/**
 * Walks a document tree depth first: visitor.onDisconnected on entering a folder,
 * onConnected for each file, onConnectionLost on leaving a folder.
 */
public final class FileWalker {
    public final FileDeleter root;
    public final MediaUtils visitor;

    public FileWalker(FileDeleter root, MediaUtils visitor) {
        this.root = root;
        this.visitor = visitor;
    }

    public void walk(FileDeleter folder) {
        visitor.onDisconnected(folder);
        for (FileDeleter child : folder.listFiles()) {
            if (child.isDirectory()) {
                walk(child);
            } else {
                visitor.onConnected(child);
            }
        }
        visitor.onConnectionLost(folder);
    }
}
