package entities;

import android.graphics.Bitmap;

/**
 * A start-page short cut in the queue: url, title, picture (with its stored key, "" for a
 * generated one) and id. Entries are equal when their urls are.
 */
public final class QueueEntry {
    public final String url;
    public final String title;
    public final String imageKey;
    public final Bitmap image;
    public int id;

    public QueueEntry(String url, String title, String imageKey, Bitmap image, int id) {
        this.url = url;
        this.title = title;
        this.imageKey = imageKey;
        this.image = image;
        this.id = id;
    }

    public QueueEntry copy() {
        return new QueueEntry(url, title, imageKey, image, id);
    }

    public static Bitmap defaultImage(String url, String title) {
        return ul.Bookmark.defaultImage(url, title);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QueueEntry && String.valueOf(url).equals(String.valueOf(((QueueEntry) o).url));
    }

    @Override
    public int hashCode() {
        return String.valueOf(url).hashCode();
    }
}
