package ul;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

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

    /**
     * A bookmark as a bookmarks file holds it (MediaUtils.storeThumbnails): not stored yet (id -1),
     * its icon in memory under the key iconFileName, and its position.
     */
    public Bookmark(long id, String url, String title, String iconFileName, Bitmap icon, int position) {
        this(id, title, url, iconFileName, position);
        this.icon = icon;
    }

    /** A square with the first letter of the title (or url) on a colour picked from the url. */
    public static Bitmap defaultImage(String url, String title) {
        String source = title != null && !title.trim().isEmpty() ? title.trim() : (url == null ? "?" : url);
        String letter = source.substring(0, 1).toUpperCase();
        float[] hsv = {Math.abs((url == null ? 0 : url.hashCode()) % 360), 0.5f, 0.8f};
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.HSVToColor(hsv));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(56);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(letter, 48, 48 - (paint.descent() + paint.ascent()) / 2, paint);
        return bitmap;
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
