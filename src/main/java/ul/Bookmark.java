package ul;

import android.graphics.Bitmap;

/**
 * One row of the bookmark table: id, name (title), url, iconFileName and orderNumber (position).
 * The icon bitmap is kept in memory beside the row; its file is iconFileName in the app's files
 * directory. Two bookmarks are equal when their ids are.
 */
public final class Bookmark {
    public long id;
    public String title;
    public String url;
    public String iconFileName;
    public Bitmap icon;
    public int position;

    public Bookmark(long id, String title, String url, String iconFileName, int position) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.iconFileName = iconFileName;
        this.position = position;
    }

    public long getId() {
        return id;
    }

    public Bookmark copy() {
        Bookmark copy = new Bookmark(id, title, url, iconFileName, position);
        copy.icon = icon;
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Bookmark && ((Bookmark) other).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
