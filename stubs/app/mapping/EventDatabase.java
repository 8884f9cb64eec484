// Stand-in for Firebase's event transport (DataTransport): the local event store; only the dropped-event counts are kept, as nothing is uploaded.
package app.mapping;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public final class EventDatabase implements EventStorage {
    public final c7.b_2 wallClock;
    public final c7.b_2 monotonicClock;
    public final StoreSettings settings;
    public final DatabaseHelper helper;
    public final jc.a_2 packageName;

    public EventDatabase(c7.b_2 wallClock, c7.b_2 monotonicClock, StoreSettings settings, DatabaseHelper helper, jc.a_2 packageName) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.settings = settings;
        this.helper = helper;
        this.packageName = packageName;
    }

    @Override
    public void recordDropped(long count, w6.c_2 reason, String logSource) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The transaction is begun only once here, unlike DataTransport, which retries a locked
        // database until criticalSectionEnterTimeoutMs runs out and then fails with a
        // synchronization error.
        db.beginTransaction();
        try {
            String[] key = {logSource, Integer.toString(reason.ordinal())};
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ?"
                    + " WHERE log_source = ? AND reason = ?", new Object[]{count, key[0], key[1]});
            if (android.database.DatabaseUtils.longForQuery(db,
                    "SELECT COUNT(*) FROM log_event_dropped WHERE log_source = ? AND reason = ?", key) == 0) {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.ordinal());
                values.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
