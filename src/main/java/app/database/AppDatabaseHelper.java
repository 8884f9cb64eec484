/*
 * A single shared SQLiteOpenHelper that opens one database file for the app. It builds the tables
 * for downloads, bookmarks, shortcuts, history, tabs and adblock data, and it moves older
 * databases up to the current schema. getInstance creates the helper at version 15. Both
 * getReadableDatabase and getWritableDatabase return one cached connection. During the first open,
 * the framework calls onCreate or onUpgrade. onUpgrade sets needsReopen, so the same
 * getWritableDatabase call closes that connection and opens a new one before it returns.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.DateUtils;

import logging.Logger2;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import storage.AdblockDefaults;
import storage.BookmarkRepository;
import storage.BookmarkTask;
import storage.ListLoadedEvent;
import storage.MigrationBatch;

import app.helpers.AppHelpers;
import app.media4.MediaUtils;
import tabs.TabsEvent;
import ul.Bookmark;
import app.records.HistoryEntry;

import valnonix.apps.vd.application.MyApplication;

public final class AppDatabaseHelper extends SQLiteOpenHelper {

  /** single instance of the database helper */
  public static AppDatabaseHelper instance;

  /** underlying SQLite database */
  public SQLiteDatabase database;

  /** {@code true} if the database needs to be reopened */
  public boolean needsReopen;

  /**
   * Obtains the singleton instance of the database helper.
   *
   * @return the database helper
   */
  public static synchronized AppDatabaseHelper getInstance() {
    // Because the method is synchronized on the class, threads that call it at the same time still
    // build only one helper. That helper is tied to the application context, not to the context of
    // any caller.
    if (instance == null) {
      // The framework compares version 15 with the version stored in the file. A new file goes to
      // onCreate, and a lower stored version goes to onUpgrade with that stored value as
      // oldVersion.
      instance = new AppDatabaseHelper(MyApplication.getInstance(), "database.db", null, 15);
      // The constructor opens nothing, so no upgrade has run yet and the flag must start cleared.
      instance.needsReopen = false;
    }
    return instance;
  }

  public AppDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    super(context, name, factory, version);
  }

  @Override
  public synchronized void close() {
    super.close();
    // Clearing the cached handle makes the next getWritableDatabase open a new connection instead
    // of returning the closed one.
    database = null;
  }

  @Override
  public synchronized SQLiteDatabase getReadableDatabase() {
    // Reads use the same single connection as writes, so callers of either method get the same
    // object.
    return getWritableDatabase();
  }

  @Override
  public synchronized SQLiteDatabase getWritableDatabase() {
    if (database == null) {
      // On the first call, onCreate or onUpgrade runs inside this open. onUpgrade sets
      // needsReopen, which the check below sees in this same call.
      database = super.getWritableDatabase();
    }
    if (needsReopen) {
      // After an upgrade, the handle just opened is closed and close() sets it to null. The null
      // check then reopens it, and the flag is cleared so later calls get the cached handle
      // directly.
      close();
      if (database == null) {
        database = super.getWritableDatabase();
      }
      needsReopen = false;
    }
    return database;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // This builds the current schema for a new install. Each statement matches its counterpart in
    // onUpgrade, so new and upgraded databases end up with the same tables.
    db.execSQL("CREATE TABLE download (" +
            "id INTEGER PRIMARY KEY," +
            "path TEXT NOT NULL," +
            "is_dynamic INTEGER NOT NULL," +
            "was_path_created INTEGER NOT NULL," +
            "request BLOB NOT NULL," +
            "origin TEXT NOT NULL," +
            "downloaded INTEGER NOT NULL," +
            "time_recorded INTEGER NOT NULL," +
            "size INTEGER NOT NULL," +
            "aux_progress INTEGER NOT NULL," +
            "aux_time INTEGER NOT NULL," +
            "status INTEGER NOT NULL," +
            "sub_status INTEGER NOT NULL," +
            "aux_error_info TEXT NOT NULL" +
            ");");
    // Rows are keyed by download id plus part number, so one download can have many part rows. The
    // download_files table below uses the same pattern.
    db.execSQL("CREATE TABLE download_parts (" +
            "id INTEGER NOT NULL," +
            "partId INTEGER NOT NULL," +
            "chunkStart INTEGER NOT NULL," +
            "chunkPos INTEGER NOT NULL," +
            "chunkSize INTEGER NOT NULL," +
            "nextChunkOff INTEGER NOT NULL," +
            "downloaded INTEGER NOT NULL," +
            "PRIMARY KEY (id, partId)" +
            ");");
    db.execSQL("CREATE TABLE download_files (" +
            "id INTEGER NOT NULL," +
            "fileId INTEGER NOT NULL," +
            "request BLOG NOT NULL," +
            "path TEXT NOT NULL," +
            "downloaded INTEGER NOT NULL," +
            "size INTEGER NOT NULL," +
            "resumeAllowed INTEGER NOT NULL," +
            "isDownloadFinished INTEGER NOT NULL," +
            "PRIMARY KEY (id, fileId)" +
            ");");
    db.execSQL("CREATE TABLE download_m3u8_playlists (" +
            "id INTEGER NOT NULL," +
            "contentType INTEGER NOT NULL," +
            "codecs TEXT NOT NULL," +
            "width INTEGER NOT NULL," +
            "height INTEGER NOT NULL," +
            "frameRate INTEGER NOT NULL," +
            "bandwidth INTEGER NOT NULL," +
            "mediaUrl TEXT NOT NULL," +
            "PRIMARY KEY (id, mediaUrl)" +
            ");");
    // The primary key covers every column, so two rows clash only when all their values are the
    // same.
    db.execSQL("CREATE TABLE download_mpeg_dash_playlist_ids (" +
            "id INTEGER NOT NULL," +
            "contentType INTEGER NOT NULL," +
            "mimeType TEXT NOT NULL," +
            "codecs TEXT NOT NULL," +
            "language TEXT NOT NULL," +
            "width INTEGER NOT NULL," +
            "height INTEGER NOT NULL," +
            "frameRate INTEGER NOT NULL," +
            "audioSamplingRate INTEGER NOT NULL," +
            "bitrate INTEGER NOT NULL," +
            "PRIMARY KEY (id, contentType, mimeType, codecs, language, width, height, frameRate, audioSamplingRate, bitrate)" +
            ");");
    db.execSQL("CREATE TABLE download_mpeg_dash_manifest_info (" +
            "id INTEGER PRIMARY KEY," +
            "minBufferTime INTEGER NOT NULL," +
            "profiles TEXT" +
            ");");
    db.execSQL("CREATE TABLE bookmark (" +
            "id INTEGER PRIMARY KEY," +
            "name TEXT NOT NULL," +
            "url TEXT NOT NULL," +
            "iconFileName TEXT NOT NULL," +
            "orderNumber INTEGER NOT NULL" +
            ");");
    db.execSQL("CREATE TABLE shortcut (" +
            "name TEXT NOT NULL," +
            "url TEXT PRIMARY KEY," +
            "iconFileName TEXT NOT NULL," +
            "orderNumber INTEGER NOT NULL" +
            ");");
    db.execSQL("CREATE TABLE history (" +
            "name TEXT NOT NULL," +
            "url TEXT NOT NULL," +
            "date INTEGER NOT NULL," +
            "dateTime INTEGER NOT NULL," +
            "PRIMARY KEY (date, url)" +
            ");");
    db.execSQL("CREATE TABLE tabs (" +
            "id INTEGER PRIMARY KEY," +
            "title TEXT NOT NULL," +
            "url TEXT NOT NULL," +
            "isSelected INTEGER NOT NULL," +
            "isIncognito INTEGER NOT NULL" +
            ");");
    db.execSQL("CREATE TABLE adblock_subscriptions (" +
            "id INTEGER PRIMARY KEY," +
            "name TEXT NOT NULL," +
            "attribution TEXT NOT NULL," +
            "url TEXT NOT NULL," +
            "lastUpdateTime INTEGER NOT NULL," +
            "expireTime INTEGER NOT NULL" +
            ");");
    // This call comes after adblock_subscriptions is created and before adblock_whitelist is
    // created. It gets the same db handle, inside the framework's transaction for onCreate.
    AdblockDefaults.insertDefaults(db);
    db.execSQL("CREATE TABLE adblock_whitelist (" +
            "hostname TEXT PRIMARY KEY" +
            ");");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // This is assigned and read only in the block for versions below 3.
    boolean adblockDatabaseExists;
    // Each block compares oldVersion with the version that last changed its table. The blocks run
    // one after another and do not depend on each other, so a very old database passes through
    // every block that applies. The download tables are dropped and rebuilt, and their rows are
    // lost.
    if (15 > oldVersion) {
      db.execSQL("DROP TABLE IF EXISTS download");
      db.execSQL("CREATE TABLE download (" +
              "id INTEGER PRIMARY KEY," +
              "path TEXT NOT NULL," +
              "is_dynamic INTEGER NOT NULL," +
              "was_path_created INTEGER NOT NULL," +
              "request BLOB NOT NULL," +
              "origin TEXT NOT NULL," +
              "downloaded INTEGER NOT NULL," +
              "time_recorded INTEGER NOT NULL," +
              "size INTEGER NOT NULL," +
              "aux_progress INTEGER NOT NULL," +
              "aux_time INTEGER NOT NULL," +
              "status INTEGER NOT NULL," +
              "sub_status INTEGER NOT NULL," +
              "aux_error_info TEXT NOT NULL" +
              ");");
    }
    if (15 > oldVersion) {
      db.execSQL("DROP TABLE IF EXISTS download_parts");
      db.execSQL("CREATE TABLE download_parts (" +
              "id INTEGER NOT NULL," +
              "partId INTEGER NOT NULL," +
              "chunkStart INTEGER NOT NULL," +
              "chunkPos INTEGER NOT NULL," +
              "chunkSize INTEGER NOT NULL," +
              "nextChunkOff INTEGER NOT NULL," +
              "downloaded INTEGER NOT NULL," +
              "PRIMARY KEY (id, partId)" +
              ");");
    }
    if (15 > oldVersion) {
      db.execSQL("DROP TABLE IF EXISTS download_files");
      db.execSQL("CREATE TABLE download_files (" +
              "id INTEGER NOT NULL," +
              "fileId INTEGER NOT NULL," +
              "request BLOG NOT NULL," +
              "path TEXT NOT NULL," +
              "downloaded INTEGER NOT NULL," +
              "size INTEGER NOT NULL," +
              "resumeAllowed INTEGER NOT NULL," +
              "isDownloadFinished INTEGER NOT NULL," +
              "PRIMARY KEY (id, fileId)" +
              ");");
    }
    if (15 > oldVersion) {
      db.execSQL("DROP TABLE IF EXISTS download_m3u8_playlists");
      db.execSQL("CREATE TABLE download_m3u8_playlists (" +
              "id INTEGER NOT NULL," +
              "contentType INTEGER NOT NULL," +
              "codecs TEXT NOT NULL," +
              "width INTEGER NOT NULL," +
              "height INTEGER NOT NULL," +
              "frameRate INTEGER NOT NULL," +
              "bandwidth INTEGER NOT NULL," +
              "mediaUrl TEXT NOT NULL," +
              "PRIMARY KEY (id, mediaUrl)" +
              ");");
    }
    if (15 > oldVersion) {
      db.execSQL("DROP TABLE IF EXISTS download_mpeg_dash_playlist_ids");
      db.execSQL("CREATE TABLE download_mpeg_dash_playlist_ids (" +
              "id INTEGER NOT NULL," +
              "contentType INTEGER NOT NULL," +
              "mimeType TEXT NOT NULL," +
              "codecs TEXT NOT NULL," +
              "language TEXT NOT NULL," +
              "width INTEGER NOT NULL," +
              "height INTEGER NOT NULL," +
              "frameRate INTEGER NOT NULL," +
              "audioSamplingRate INTEGER NOT NULL," +
              "bitrate INTEGER NOT NULL," +
              "PRIMARY KEY (id, contentType, mimeType, codecs, language, width, height, frameRate, audioSamplingRate, bitrate)" +
              ");");
    }
    if (15 > oldVersion) {
      db.execSQL("DROP TABLE IF EXISTS download_mpeg_dash_manifest_info");
      db.execSQL("CREATE TABLE download_mpeg_dash_manifest_info (" +
              "id INTEGER PRIMARY KEY," +
              "minBufferTime INTEGER NOT NULL," +
              "profiles TEXT" +
              ");");
    }
    if (9 > oldVersion) {
      if (oldVersion < 9) {
        ArrayList<Bookmark> oldBookmarks;
        {
          Cursor cursor = db.query("bookmark", null, null, null, null, null, null);
          // On an empty table, moveToFirst leaves the cursor after the last row, so the loop is
          // skipped. The list stays empty and the batch below is never run.
          oldBookmarks = new ArrayList<Bookmark>(cursor.getCount());
          int i = 0;
          cursor.moveToFirst();
          while (!cursor.isAfterLast()) {
            // Columns are read by position, 0 to 3. The order number is the row's place in the
            // cursor, so the third row returned gets 2. The query has no ORDER BY, so this follows
            // whatever order SQLite returns the rows in.
            Bookmark bookmark = new Bookmark(
                    cursor.getLong(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    i
            );
            oldBookmarks.add(bookmark);
            i++;
            cursor.moveToNext();
          }
          cursor.close();
        }
        // migrate receives the whole list before the old table is dropped. The same list is reused
        // below to refill the new table.
        BookmarkRepository.migrate(oldBookmarks);
        db.execSQL("DROP TABLE IF EXISTS bookmark");
        db.execSQL("CREATE TABLE bookmark (" +
                "id INTEGER PRIMARY KEY," +
                "name TEXT NOT NULL," +
                "url TEXT NOT NULL," +
                "iconFileName TEXT NOT NULL," +
                "orderNumber INTEGER NOT NULL" +
                ");");
        MigrationBatch batch = new MigrationBatch();
        for (Bookmark oldBookmark : oldBookmarks) {
          // Each old bookmark is wrapped in a BookmarkTask, and the batch then writes them into
          // the newly created bookmark table.
          batch.add(new BookmarkTask(oldBookmark, 1));
        }
        // The execute call is skipped when there were no old rows.
        if (batch.hasItems()) {
          batch.execute(db);
        }
      } else {
        try {
          Cursor cursor = db.query("bookmark", null, null, null, null, null, null);
          ArrayList<String> iconFileNames = AppHelpers.getIconFileNames(cursor, "c");
          MediaUtils.startThread(new ListLoadedEvent(
                  0,
                  iconFileNames
          ));
        } catch (SQLiteException exception) {
          Logger2.log(exception);
        }
        db.execSQL("DROP TABLE IF EXISTS bookmark");
        db.execSQL("CREATE TABLE bookmark (" +
                "id INTEGER PRIMARY KEY," +
                "name TEXT NOT NULL," +
                "url TEXT NOT NULL," +
                "iconFileName TEXT NOT NULL," +
                "orderNumber INTEGER NOT NULL" +
                ");");
      }
    }
    if (9 > oldVersion) {
      try {
        // If this query throws SQLiteException, for example because there is no shortcut table,
        // the error is only logged and the drop and create below still run.
        Cursor cursor = db.query("shortcut", null, null, null, null, null, null);
        ArrayList<String> iconFileNames = AppHelpers.getIconFileNames(cursor, "d");
        // Only the icon file names are handed to MediaUtils.startThread. The shortcut rows
        // themselves are not copied into the new table.
        MediaUtils.startThread(new ListLoadedEvent(
                1,
                iconFileNames
        ));
      } catch (SQLiteException exception) {
        Logger2.log(exception);
      }
      db.execSQL("DROP TABLE IF EXISTS shortcut");
      db.execSQL("CREATE TABLE shortcut (" +
              "name TEXT NOT NULL," +
              "url TEXT PRIMARY KEY," +
              "iconFileName TEXT NOT NULL," +
              "orderNumber INTEGER NOT NULL" +
              ");");
    }
    if (14 > oldVersion) {
      if (oldVersion < 14) {
        ArrayList<HistoryEntry> oldHistoryEntries;
        {
          Cursor cursor = db.query("history", null, null, null, null, null, null);
          oldHistoryEntries = new ArrayList<HistoryEntry>(cursor.getCount());
          // One minute is taken off the current time. The old third column is then added to it as
          // an offset in milliseconds. For example, if now is 1,000,000,000 and the stored value
          // is 5,000, then time is 1,000,000,000 − 60,000 + 5,000 = 999,945,000.
          long now = System.currentTimeMillis() - DateUtils.MINUTE_IN_MILLIS;
          cursor.moveToFirst();
          while (!cursor.isAfterLast()) {
            String name = cursor.getString(0);
            String url = cursor.getString(1);
            long time = now + cursor.getInt(2);
            // The date is the whole number of days since the epoch, in UTC, rounded down. In the
            // example above it is 999,945,000 / 86,400,000, which is 11.
            long date = TimeUnit.MILLISECONDS.toDays(time);
            HistoryEntry historyEntry = new HistoryEntry(date, time, name, url);
            oldHistoryEntries.add(historyEntry);
            cursor.moveToNext();
          }
          cursor.close();
        }
        db.execSQL("DROP TABLE IF EXISTS history");
        // With (date, url) as the primary key, the table holds at most one row per URL per day.
        db.execSQL("CREATE TABLE history (" +
                "name TEXT NOT NULL," +
                "url TEXT NOT NULL," +
                "date INTEGER NOT NULL," +
                "dateTime INTEGER NOT NULL," +
                "PRIMARY KEY (date, url)" +
                ");");
        MigrationBatch batch = new MigrationBatch();
        for (HistoryEntry historyEntry : oldHistoryEntries) {
          batch.add(new MigrationBatch(historyEntry, 1));
        }
        if (batch.hasItems()) {
          // The converted entries are written into the new history table only after it has been
          // created.
          batch.execute(db);
        }
      } else {
        db.execSQL("DROP TABLE IF EXISTS history");
        db.execSQL("CREATE TABLE history (" +
                "name TEXT NOT NULL," +
                "url TEXT NOT NULL," +
                "date INTEGER NOT NULL," +
                "dateTime INTEGER NOT NULL," +
                "PRIMARY KEY (date, url)" +
                ");");
      }
    }
    if (5 > oldVersion) {
      // The TabsEvent is started before the tabs table is dropped. The old tab rows are not copied
      // into the new table here.
      MediaUtils.startThread(new TabsEvent(2));
      db.execSQL("DROP TABLE IF EXISTS tabs");
      db.execSQL("CREATE TABLE tabs (" +
              "id INTEGER PRIMARY KEY," +
              "title TEXT NOT NULL," +
              "url TEXT NOT NULL," +
              "isSelected INTEGER NOT NULL," +
              "isIncognito INTEGER NOT NULL" +
              ");");
    }
    if (3 > oldVersion) {
      {
        // sqlite_master is checked before the drop below, because after DROP and CREATE the table
        // would always exist.
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master " +
                "where tbl_name = 'adblock_subscriptions'", null);
        // A count above zero means an adblock_subscriptions table was already in the file.
        adblockDatabaseExists = (cursor != null) && (cursor.getCount() > 0);
        cursor.close();
      }
      db.execSQL("DROP TABLE IF EXISTS adblock_subscriptions");
      db.execSQL("CREATE TABLE adblock_subscriptions (" +
              "id INTEGER PRIMARY KEY," +
              "name TEXT NOT NULL," +
              "attribution TEXT NOT NULL," +
              "url TEXT NOT NULL," +
              "lastUpdateTime INTEGER NOT NULL," +
              "expireTime INTEGER NOT NULL" +
              ");");
      // Defaults are inserted only when no subscriptions table existed before. When one did exist,
      // the new table is left as created here, with no defaults inserted.
      if (!adblockDatabaseExists) AdblockDefaults.insertDefaults(db);
    }
    if (3 > oldVersion) {
      db.execSQL("DROP TABLE IF EXISTS adblock_whitelist");
      db.execSQL("CREATE TABLE adblock_whitelist (" +
              "hostname TEXT PRIMARY KEY" +
              ");");
    }
    // This flag makes getWritableDatabase close and reopen the connection once the framework's
    // open call returns.
    needsReopen = true;
  }
}
