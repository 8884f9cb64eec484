package ki;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import app.database.AppDatabaseHelper;
import database.DatabaseOperation;
import database.DatabaseOperationThread;
import dblock.DatabaseLock;
import logging.Logger2;
import oi.BookmarksObserver;
import repository.BookmarkChange;
import repository.ChangeSet;
import ul.Bookmark;
import valnonix.apps.vd.application.MyApplication;

/**
 * In-memory copy of the bookmark table, read once on first use. Changes go to the copy at once,
 * under DatabaseLock.lock, and to the table through the database operation thread; observers are
 * told after each change.
 */
public final class BookmarkRepository {
    public static BookmarkRepository instance;

    /** The rows in orderNumber order. */
    public final Store store = new Store();
    public final Observers listeners = new Observers();
    public final database.BatchWriter writer = new database.BatchWriter();
    public long nextId = 1;

    public static synchronized BookmarkRepository getInstance() {
        if (instance == null) {
            BookmarkRepository repository = new BookmarkRepository();
            repository.load(AppDatabaseHelper.getInstance().getReadableDatabase());
            instance = repository;
        }
        return instance;
    }

    /** The bookmark rows, with lookups by url. */
    public static final class Store {
        public final ArrayList<Bookmark> items = new ArrayList<>();

        public Bookmark findByUrl(String url) {
            if (url == null) {
                return null;
            }
            for (Bookmark bookmark : items) {
                if (url.equals(bookmark.url)) {
                    return bookmark;
                }
            }
            return null;
        }

        /** A bookmark not stored yet (id -1, as read from a file) is contained when its url is. */
        public boolean contains(Bookmark bookmark) {
            return items.contains(bookmark) || (bookmark.id < 0 && findByUrl(bookmark.url) != null);
        }

        /** Copies name, url, icon and position of bookmark into the stored row with its id. */
        public void update(Bookmark bookmark) {
            int index = items.indexOf(bookmark);
            if (index != -1) {
                Bookmark stored = items.get(index);
                stored.title = bookmark.title;
                stored.url = bookmark.url;
                stored.iconFileName = bookmark.iconFileName;
                stored.icon = bookmark.icon;
                stored.position = bookmark.position;
                items.sort((a, b) -> Integer.compare(a.position, b.position));
            }
        }
    }

    void load(SQLiteDatabase db) {
        synchronized (DatabaseLock.lock) {
            Cursor cursor = db.query("bookmark", new String[] {"id", "name", "url", "iconFileName", "orderNumber"},
                    null, null, null, null, "orderNumber");
            try {
                while (cursor.moveToNext()) {
                    Bookmark bookmark = new Bookmark(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getInt(4));
                    bookmark.icon = readIcon(bookmark.iconFileName);
                    store.items.add(bookmark);
                    nextId = Math.max(nextId, bookmark.id + 1);
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * The observers, and the hand-over of a batch of changes made through insert: each inserted
     * bookmark (BookmarkChange kind 1) is written to the table with its icon file, then the
     * observers are told.
     */
    public final class Observers extends CopyOnWriteArrayList<BookmarksObserver> {
        public void dispatch(ChangeSet changes) {
            for (Object change : changes.changes) {
                BookmarkChange bookmarkChange = (BookmarkChange) change;
                if (bookmarkChange.kind == 1) {
                    Bookmark bookmark = bookmarkChange.item;
                    insertRow(bookmark.copy());
                    if (bookmark.icon != null) {
                        setIcon(bookmark, bookmark.icon);
                    }
                }
            }
        }
    }

    /** Adds a bookmark read from a file at the end of the list with a new id (memory only). */
    public void insert(Bookmark bookmark) {
        synchronized (DatabaseLock.lock) {
            bookmark.id = nextId++;
            bookmark.position = store.items.size();
            // A picture made up for a file entry without one (empty key) is not kept; a given one
            // is written to a file of this app by setIcon when the batch is handed over.
            if (bookmark.iconFileName == null || bookmark.iconFileName.isEmpty()) {
                bookmark.icon = null;
            }
            bookmark.iconFileName = "";
            store.items.add(bookmark);
        }
    }

    /** A copy of the rows in display order. */
    public ArrayList<Bookmark> getBookmarks() {
        synchronized (DatabaseLock.lock) {
            return new ArrayList<>(store.items);
        }
    }

    public void notifyChanged() {
        notifyObservers();
    }

    public void addListener(BookmarksObserver observer) {
        if (!listeners.contains(observer)) {
            listeners.add(observer);
        }
    }

    public void removeListener(BookmarksObserver observer) {
        listeners.remove(observer);
    }

    public void notifyObservers() {
        for (BookmarksObserver observer : listeners) {
            observer.onBookmarksChanged();
        }
    }

    /** A copy of the rows in display order. */
    public ArrayList getAll() {
        synchronized (DatabaseLock.lock) {
            return new ArrayList<>(store.items);
        }
    }

    /** Adds a bookmark at the end of the list and returns it with its new id. */
    public Bookmark add(String title, String url, Bitmap icon) {
        Bookmark bookmark;
        synchronized (DatabaseLock.lock) {
            bookmark = new Bookmark(nextId++, title, url, "", store.items.size());
            store.items.add(bookmark);
            insertRow(bookmark.copy());
        }
        if (icon != null) {
            setIcon(bookmark, icon);
        } else {
            notifyObservers();
        }
        return bookmark;
    }

    /** Writes the new name and url of a stored bookmark. */
    public void update(Bookmark bookmark, String title, String url) {
        synchronized (DatabaseLock.lock) {
            int index = store.items.indexOf(bookmark);
            if (index == -1) {
                return;
            }
            Bookmark stored = store.items.get(index);
            stored.title = title;
            stored.url = url;
            bookmark.title = title;
            bookmark.url = url;
            updateRow(stored.copy());
        }
        notifyObservers();
    }

    /** Writes the positions of the given bookmarks, in list order. */
    public void reorder(ArrayList<Bookmark> ordered) {
        synchronized (DatabaseLock.lock) {
            for (int i = 0; i < ordered.size(); i++) {
                Bookmark bookmark = ordered.get(i);
                int index = store.items.indexOf(bookmark);
                if (index != -1) {
                    Bookmark stored = store.items.get(index);
                    stored.position = i;
                    updateRow(stored.copy());
                }
            }
            Collections.sort(store.items, (a, b) -> Integer.compare(a.position, b.position));
        }
        notifyObservers();
    }

    public void removeBookmark(Bookmark bookmark) {
        ArrayList<Bookmark> list = new ArrayList<>(1);
        list.add(bookmark);
        removeAll(list);
    }

    public void removeAll(ArrayList<Bookmark> bookmarks) {
        boolean removed = false;
        synchronized (DatabaseLock.lock) {
            for (Bookmark bookmark : bookmarks) {
                int index = store.items.indexOf(bookmark);
                if (index != -1) {
                    Bookmark stored = store.items.remove(index);
                    deleteRow(stored.id, stored.iconFileName);
                    removed = true;
                }
            }
        }
        if (removed) {
            notifyObservers();
        }
    }

    /** Saves the icon as a PNG file named after the bookmark and records the file name. */
    public void setIcon(Bookmark bookmark, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        String fileName = "bookmark_" + bookmark.id + ".png";
        File file = new File(context().getFilesDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger2.logException(e);
            return;
        }
        synchronized (DatabaseLock.lock) {
            int index = store.items.indexOf(bookmark);
            if (index == -1) {
                return;
            }
            Bookmark stored = store.items.get(index);
            stored.icon = bitmap;
            stored.iconFileName = fileName;
            bookmark.icon = bitmap;
            bookmark.iconFileName = fileName;
            updateRow(stored.copy());
        }
        notifyObservers();
    }

    static Context context() {
        return MyApplication.getInstance();
    }

    static Bitmap readIcon(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return null;
        }
        File file = new File(context().getFilesDir(), fileName);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    static ContentValues values(Bookmark bookmark) {
        ContentValues values = new ContentValues();
        values.put("id", bookmark.id);
        values.put("name", bookmark.title);
        values.put("url", bookmark.url);
        values.put("iconFileName", bookmark.iconFileName);
        values.put("orderNumber", bookmark.position);
        return values;
    }

    static void insertRow(Bookmark bookmark) {
        DatabaseOperationThread.getInstance().enqueue((DatabaseOperation) db -> db.insert("bookmark", null, values(bookmark)));
    }

    static void updateRow(Bookmark bookmark) {
        DatabaseOperationThread.getInstance().enqueue((DatabaseOperation) db ->
                db.update("bookmark", values(bookmark), "id = ?", new String[] {Long.toString(bookmark.id)}));
    }

    static void deleteRow(long id, String iconFileName) {
        DatabaseOperationThread.getInstance().enqueue((DatabaseOperation) db -> {
            db.delete("bookmark", "id = ?", new String[] {Long.toString(id)});
            if (iconFileName != null && !iconFileName.isEmpty()) {
                new File(context().getFilesDir(), iconFileName).delete();
            }
        });
    }
}
