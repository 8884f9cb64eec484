package app.history;

import java.util.ArrayList;

import app.records.HistoryEntry;

/** The in-memory copy of the history table, oldest visit first. */
public final class HistoryList {
    public final ArrayList<HistoryEntry> entries = new ArrayList<>();
}
