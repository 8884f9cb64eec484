/*
 * The first getInstance call loads the shortcut table into store synchronously, and store.items
 * stays the in-memory copy from then on. put and remove change store under the shared database
 * lock. They queue the matching SQL through writer, to run later on the database operation thread,
 * and then tell observers outside the lock. iconFiles keeps each url's stored icon file name, so
 * rewritten rows keep it.
 */
package database;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.database.AppDatabaseHelper;
import dblock.DatabaseLock;
import model.DownloadItem;
import observers.DataObserver;
import storage.DownloadStore;
import valnonix.apps.vd.application.MyApplication;

/**
 * The start-page shortcuts (shortcut table: name, url, iconFileName, orderNumber), read once into
 * store and changed there under DatabaseLock.shortcutLock; rows are written through writer.
 * Observers are told after each change.
 */
public final class DownloadQueue {
    public static DownloadQueue instance;

    public final DownloadStore store = new DownloadStore();
    public final BatchWriter writer = new BatchWriter();
    public final CopyOnWriteArrayList<DataObserver> observers = new CopyOnWriteArrayList<>();
    /** Icon file of each shortcut, by url. */
    public final HashMap<String, String> iconFiles = new HashMap<>();

    /**
     * Synchronized so two first callers cannot both load; instance is set only after load returns,
     * so a load that throws leaves it null and the next call tries again.
     */
    public static synchronized DownloadQueue getInstance() {
        if (instance == null) {
            DownloadQueue queue = new DownloadQueue();
            queue.load();
            instance = queue;
        }
        return instance;
    }

    void load() {
        // Icon file names in the table are resolved inside the app's files folder.
        File dir = MyApplication.getInstance().getFilesDir();
        synchronized (DatabaseLock.shortcutLock) {
            Cursor cursor = AppDatabaseHelper.getInstance().getReadableDatabase().query("shortcut",
                    new String[] {"name", "url", "iconFileName", "orderNumber"}, null, null, null, null, "orderNumber");
            try {
                while (cursor.moveToNext()) {
                    DownloadItem shortCut = new DownloadItem();
                    shortCut.title = cursor.getString(0);
                    shortCut.url = cursor.getString(1);
                    shortCut.position = cursor.getInt(3);
                    String iconFile = cursor.getString(2);
                    iconFiles.put(shortCut.url, iconFile);
                    File file = new File(dir, iconFile);
                    // An empty icon file name or a missing file leaves the shortcut without an
                    // icon.
                    if (!iconFile.isEmpty() && file.isFile()) {
                        shortCut.icon = BitmapFactory.decodeFile(file.getPath());
                    }
                    store.items.add(shortCut);
                }
            } finally {
                cursor.close();
            }
        }
    }

    public void addObserver(DataObserver observer) {
        // addIfAbsent keeps an observer from being registered twice, so it hears each change once.
        observers.addIfAbsent(observer);
    }

    public void removeObserver(DataObserver observer) {
        observers.remove(observer);
    }

    public void notifyObservers() {
        // Iteration runs over a snapshot of the copy-on-write list, so an observer may add or
        // remove observers inside refreshIcons.
        for (DataObserver observer : observers) {
            observer.refreshIcons();
        }
    }

    /** A copy of the shortcuts in their order. */
    public ArrayList<DownloadItem> getShortcuts() {
        ArrayList<DownloadItem> shortcuts;
        synchronized (DatabaseLock.shortcutLock) {
            shortcuts = new ArrayList<>(store.items);
        }
        // The sort runs on the copy after the lock is released; positions, not list order, decide
        // the result.
        shortcuts.sort((a, b) -> Integer.compare(a.position, b.position));
        return shortcuts;
    }

    /** The row values of a shortcut. */
    public ContentValues values(DownloadItem shortCut) {
        ContentValues values = new ContentValues(4);
        values.put("name", shortCut.title);
        values.put("url", shortCut.url);
        String iconFile = iconFiles.get(shortCut.url);
        // A url with no recorded icon file is written with an empty name, which load reads as no
        // icon.
        values.put("iconFileName", iconFile == null ? "" : iconFile);
        values.put("orderNumber", shortCut.position);
        return values;
    }

    /** Adds a shortcut at the end, or renames the one with the same url. */
    public void put(String title, String url, Bitmap icon) {
        synchronized (DatabaseLock.shortcutLock) {
            DownloadItem existing = null;
            // The loop does not stop at a match, so if a url occurs twice the last one is updated.
            for (Object item : store.items) {
                if (((DownloadItem) item).url.equals(url)) {
                    existing = (DownloadItem) item;
                }
            }
            if (existing == null) {
                existing = new DownloadItem();
                existing.url = url;
                // The new shortcut goes last: with three shortcuts at positions 0 to 2 it gets 3.
                existing.position = store.items.size();
                store.items.add(existing);
            }
            existing.title = title;
            // A null icon keeps the current one; put never adds to iconFiles, so a new url's row
            // gets an empty icon file name.
            if (icon != null) {
                existing.icon = icon;
            }
            ContentValues values = values(existing);
            // values is built now, under the lock; the insert runs later and replaces a row it
            // conflicts with.
            writer.execute(db -> db.insertWithOnConflict("shortcut", null, values,
                    android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE));
        }
        notifyObservers();
    }

    /** Deletes the shortcuts with the given urls. */
    public void remove(ArrayList<DownloadItem> shortCuts) {
        synchronized (DatabaseLock.shortcutLock) {
            for (DownloadItem shortCut : shortCuts) {
                // Going backwards keeps indexes not yet checked from shifting, so every shortcut
                // with the url is removed; the others keep their positions.
                for (int i = store.items.size() - 1; i >= 0; i--) {
                    if (((DownloadItem) store.items.get(i)).url.equals(shortCut.url)) {
                        store.items.remove(i);
                    }
                }
                String url = shortCut.url;
                // A delete is queued for each url given, even one that matched nothing in memory.
                writer.execute(db -> db.delete("shortcut", "url=?", new String[] {url}));
            }
        }
        notifyObservers();
    }
}
