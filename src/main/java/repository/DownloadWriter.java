/*
 * Gathers download entries in one list; add locks the writer, so concurrent adds keep every entry.
 */
package repository;

import downloads.DownloadEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the stored streams of downloads.
 */
public final class DownloadWriter {
    public final ArrayList<DownloadEntry> entries = new ArrayList<>();

    public synchronized void add(DownloadEntry entry) {
        entries.add(entry);
    }

}
