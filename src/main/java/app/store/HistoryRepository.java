/*
 * Keeps browsing history in memory and mirrors its changes into the history table. getInstance
 * builds the single repository, reads the size limit from settings and loads every row once.
 * getAll hands out sorted copies. trim drops entries past the limit and queues the matching row
 * deletions on the writer. Registered listeners are run after a trim.
 */
package app.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import app.database.AppDatabaseHelper;
import app.history.HistoryList;
import app.records.HistoryEntry;
import database.DatabaseOperationThread;
import dblock.DatabaseLock;
import settings.AppSettings;

/**
 * Browsing history: the table read once into list, changed in memory under DatabaseLock, and
 * written through writer, the database operation thread.
 */
public final class HistoryRepository {
    /**
     * Set only by getInstance, which is synchronized on the class, so concurrent first calls still
     * load the table once.
     */
    public static HistoryRepository instance;

    public final HistoryList list = new HistoryList();
    public final DatabaseOperationThread writer;
    /**
     * Copy-on-write, so notifyChanged can iterate while a listener adds or removes itself.
     */
    public final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();
    /** The limit set from the browserHistorySize setting. */
    public final Config config = new Config();

    public static final class Config {
        public int maxSize;
    }

    HistoryRepository(DatabaseOperationThread writer) {
        this.writer = writer;
    }

    public static synchronized HistoryRepository getInstance() {
        if (instance == null) {
            HistoryRepository repository = new HistoryRepository(DatabaseOperationThread.getInstance());
            repository.config.maxSize = AppSettings.appTheme.readInt("browserHistorySize", AppSettings.browserHistorySizeDefault);
            repository.load(AppDatabaseHelper.getInstance().getReadableDatabase());
            instance = repository;
        }
        return instance;
    }

    void load(SQLiteDatabase db) {
        synchronized (DatabaseLock.historyLock) {
            // Sorted by dateTime ascending, so the list starts with the oldest visit.
            Cursor cursor = db.query("history", new String[] {"date", "dateTime", "name", "url"}, null, null, null, null,
                    "dateTime");
            try {
                while (cursor.moveToNext()) {
                    list.entries.add(new HistoryEntry(cursor.getLong(0), cursor.getLong(1), cursor.getString(2),
                            cursor.getString(3)));
                }
            } finally {
                cursor.close();
            }
        }
    }

    /** A copy of the entries, most recent visit first. */
    public ArrayList<HistoryEntry> getAll() {
        ArrayList<HistoryEntry> all;
        synchronized (DatabaseLock.historyLock) {
            all = new ArrayList<>(list.entries.size());
            for (HistoryEntry entry : list.entries) {
                // Each entry is copied inside the lock, so callers never hold the shared list; the
                // sort happens after the lock is released.
                all.add(entry.copy());
            }
        }
        // b is compared before a, so the order is descending: dateTime values 100, 300, 200 come
        // out as 300, 200, 100.
        all.sort((a, b) -> Long.compare(b.dateTime, a.dateTime));
        return all;
    }

    /** Drops the least recently visited entries beyond config.maxSize, from memory and the table. */
    public void trim() {
        synchronized (DatabaseLock.historyLock) {
            // A negative limit counts as 0 and removes everything. For example, 105 entries with
            // maxSize 100 give an excess of 5, so the five oldest go.
            int excess = list.entries.size() - Math.max(config.maxSize, 0);
            if (excess <= 0) {
                return;
            }
            ArrayList<HistoryEntry> byTime = new ArrayList<>(list.entries);
            byTime.sort((a, b) -> Long.compare(a.dateTime, b.dateTime));
            for (int i = 0; i < excess; i++) {
                HistoryEntry entry = byTime.get(i);
                list.entries.remove(entry);
                // Kind 0 deletes the row by date and url when the writer runs it.
                writer.enqueue(new MigrationBatch(entry, 0));
            }
        }
        // Runs outside the lock, and only when something was dropped, because the early return
        // skips it.
        notifyChanged();
    }

    public void addListener(Runnable listener) {
        // addIfAbsent keeps a listener from running twice per change.
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void notifyChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
