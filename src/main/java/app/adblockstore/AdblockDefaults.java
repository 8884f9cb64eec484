/*
 * Reads the subscription rows into Subscription objects and writes single fields back, keeping
 * each object and its row in step; an instance only works out the next free id.
 */
package app.adblockstore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;
import app.database2.UpdateRows;
import app.subscription.Subscription;

import java.util.ArrayList;

/**
 * Reads and writes the adblock_subscriptions table. Callers hold dblock.DatabaseLock.lock.
 */
public final class AdblockDefaults {
    public long nextId;

    public AdblockDefaults() {
        // Starts at -1 so an empty table, where MAX(id) is NULL, gives nextId 0, while ids 0 to 4
        // give 5.
        long max = -1L;
        Cursor cursor = AppDatabaseHelper.getInstance().getReadableDatabase().rawQuery("SELECT MAX(id) FROM adblock_subscriptions", null);
        if (cursor.moveToFirst() && !cursor.isNull(0)) {
            max = cursor.getLong(0);
        }
        cursor.close();
        this.nextId = max + 1L;
    }

    public static ArrayList<Subscription> getSubscriptions() {
        ArrayList<Subscription> list = new ArrayList<>();
        // Rows come sorted by id, and the columns are read by position, so their order here must
        // match the order of the Subscription constructor's arguments.
        Cursor cursor = AppDatabaseHelper.getInstance().getReadableDatabase().query("adblock_subscriptions",
                new String[]{"id", "name", "attribution", "url", "lastUpdateTime", "expireTime"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            list.add(new Subscription(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getLong(4), cursor.getLong(5)));
        }
        cursor.close();
        return list;
    }

    public static void setLastUpdateTime(Subscription subscription, long time) {
        // The object is changed before the row is written, so it already holds the new time even
        // if the write fails.
        subscription.lastUpdateTime = time;
        ContentValues values = new ContentValues(1);
        values.put("lastUpdateTime", Long.valueOf(time));
        new UpdateRows("a", "adblock_subscriptions", subscription.id, values).execute(AppDatabaseHelper.getInstance().getWritableDatabase());
    }

    public static void setName(Subscription subscription, String name) {
        subscription.name = name;
        ContentValues values = new ContentValues(1);
        values.put("name", name);
        new UpdateRows("a", "adblock_subscriptions", subscription.id, values).execute(AppDatabaseHelper.getInstance().getWritableDatabase());
    }

    /**
     * Removes every row with exactly this url, and nothing if none has it; no Subscription object
     * is changed.
     */
    public static void delete(String url) {
        SQLiteDatabase db = AppDatabaseHelper.getInstance().getWritableDatabase();
        db.delete("adblock_subscriptions", "url = ?", new String[]{url});
    }
}
