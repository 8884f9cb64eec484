package bookmarks;

/** How a notice dialog was closed: confirmed with its button or cancelled. */
public final class DialogResult {
    public boolean confirmed;
    public boolean cancelled;
}
