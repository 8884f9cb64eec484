package entities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A saved page: url, title, picture (with the key it is stored under, "" for a generated one) and
 * the site id. Bookmarks are equal when their urls are.
 */
public final class Bookmark {
    public long rowId;
    public final String url;
    public final String title;
    public final String imageKey;
    public final Bitmap image;
    public final int id;

    public Bookmark(long rowId, String url, String title, String imageKey, Bitmap image, int id) {
        this.rowId = rowId;
        this.url = url;
        this.title = title;
        this.imageKey = imageKey;
        this.image = image;
        this.id = id;
    }

    public Bookmark copy() {
        return new Bookmark(rowId, url, title, imageKey, image, id);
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

    @Override
    public boolean equals(Object o) {
        return o instanceof Bookmark && String.valueOf(url).equals(String.valueOf(((Bookmark) o).url));
    }

    @Override
    public int hashCode() {
        return String.valueOf(url).hashCode();
    }
}
