package storage;

import java.io.File;
import java.util.ArrayList;

import ul.Bookmark;
import valnonix.apps.vd.application.MyApplication;

/**
 * Prepares the bookmarks of an old database for the new bookmark table.
 */
public final class BookmarkRepository {

    private BookmarkRepository() {
    }

    /**
     * An icon name whose file is gone is cleared, so the rows written back never point at a
     * missing file. Runs inside the upgrade, so it touches no database.
     */
    public static void migrate(ArrayList<Bookmark> bookmarks) {
        File dir = MyApplication.getInstance().getFilesDir();
        for (Bookmark bookmark : bookmarks) {
            String icon = bookmark.iconFileName;
            if (icon == null || (!icon.isEmpty() && !new File(dir, icon).isFile())) {
                bookmark.iconFileName = "";
            }
        }
    }
}
