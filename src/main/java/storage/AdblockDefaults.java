package storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * The filter list a new ad-block table starts with: EasyList under id 0, which the filter list
 * screen treats as the built-in list. It is fetched on the first update, so its times are 0.
 */
public final class AdblockDefaults {

    private AdblockDefaults() {
    }

    public static void insertDefaults(SQLiteDatabase db) {
        ContentValues values = new ContentValues(6);
        values.put("id", 0L);
        values.put("name", "EasyList");
        values.put("attribution", "The EasyList authors (https://easylist.to/)");
        values.put("url", "https://easylist.to/easylist/easylist.txt");
        values.put("lastUpdateTime", 0L);
        values.put("expireTime", 0L);
        db.insert("adblock_subscriptions", null, values);
    }
}
