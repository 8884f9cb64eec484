package adblockdata;

import android.database.Cursor;

import app.database.AppDatabaseHelper;
import database.DatabaseOperationThread;
import dblock.DatabaseLock;
import items.ItemFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The hosts on which ad blocking is off. hosts is the editable set (changed under
 * DatabaseLock.lock); refresh publishes a sorted copy that the request filters read without
 * locking.
 */
public final class AdblockWhitelist extends ItemFactory {
    public final Set<String> hosts = new HashSet<>();
    public final DatabaseOperationThread databaseThread;
    public volatile List<String> snapshot = Collections.emptyList();

    public AdblockWhitelist() {
        super(0);
        this.databaseThread = DatabaseOperationThread.getInstance();
        synchronized (DatabaseLock.lock) {
            Cursor cursor = AppDatabaseHelper.getInstance().getReadableDatabase().query("adblock_whitelist",
                    new String[]{"hostname"}, null, null, null, null, null);
            while (cursor.moveToNext()) {
                hosts.add(cursor.getString(0));
            }
            cursor.close();
            refresh();
        }
    }

    public void refresh() {
        ArrayList<String> list = new ArrayList<>(hosts);
        Collections.sort(list);
        snapshot = Collections.unmodifiableList(list);
    }

    @Override
    public List getItems() {
        return snapshot;
    }
}
