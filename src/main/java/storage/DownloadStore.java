package storage;

import java.util.ArrayList;

/** The in-memory rows of a stored list (the start-page shortcuts). */
public final class DownloadStore {
    public final ArrayList items = new ArrayList();
}
