package app.ui.files;

/**
 * Holds the object that owns a queue, so the queue can reach it without a type of its own.
 */
public final class FileBrowserHolder {
    public final Object holder;

    public FileBrowserHolder(Object holder) {
        this.holder = holder;
    }
}
