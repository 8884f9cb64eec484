package app.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.database.AppDatabaseHelper;
import app.session.TabInfo;
import database.DatabaseOperationThread;
import dblock.DatabaseLock;

/**
 * The saved browser tabs (tabs table). tabIds lists the ids that have a row; rows change through
 * writer, the database operation thread. Changes happen under DatabaseLock.tabLock.
 */
public final class TabStateStore {
    public static TabStateStore instance;

    public final ArrayList<Integer> tabIds = new ArrayList<>();
    public final DatabaseOperationThread writer;

    TabStateStore(DatabaseOperationThread writer) {
        this.writer = writer;
    }

    public static synchronized TabStateStore getInstance() {
        if (instance == null) {
            TabStateStore store = new TabStateStore(DatabaseOperationThread.getInstance());
            for (TabInfo tab : store.load()) {
                store.tabIds.add(tab.id);
            }
            instance = store;
        }
        return instance;
    }

    /** The saved tabs in id order, read from the table. */
    public ArrayList<TabInfo> load() {
        ArrayList<TabInfo> tabs = new ArrayList<>();
        SQLiteDatabase db = AppDatabaseHelper.getInstance().getReadableDatabase();
        synchronized (DatabaseLock.tabLock) {
            Cursor cursor = db.query("tabs", new String[] {"id", "title", "url", "isSelected", "isIncognito"}, null, null,
                    null, null, "id");
            try {
                while (cursor.moveToNext()) {
                    tabs.add(new TabInfo(cursor.getInt(0), cursor.getString(1), cursor.getInt(4) != 0,
                            cursor.getInt(3) != 0, cursor.getString(2)));
                }
            } finally {
                cursor.close();
            }
        }
        return tabs;
    }

    /** Saves the tab, marks it as the selected one and the other saved tabs as not selected. */
    public void recordTab(TabInfo tab) {
        TabInfo row = tab.copy();
        synchronized (DatabaseLock.tabLock) {
            if (!tabIds.contains(row.id)) {
                tabIds.add(row.id);
            }
            writer.enqueue(db -> {
                if (row.selected) {
                    ContentValues clear = new ContentValues(1);
                    clear.put("isSelected", 0);
                    db.update("tabs", clear, "id<>?", new String[] {Integer.toString(row.id)});
                }
                db.insertWithOnConflict("tabs", null, row.toValues(), SQLiteDatabase.CONFLICT_REPLACE);
            });
        }
    }

    /** Drops every saved tab. */
    public void clear() {
        synchronized (DatabaseLock.tabLock) {
            tabIds.clear();
            writer.enqueue(db -> db.delete("tabs", null, null));
        }
    }
}
