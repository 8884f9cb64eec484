package app.recycler;

/** Owner of a file list that background file tasks refresh when they finish. */
public interface ListOwner {
    void refresh();
}
