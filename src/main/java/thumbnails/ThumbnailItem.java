package thumbnails;

import android.graphics.Bitmap;

/**
 * A page to keep with its picture (null when none) and id.
 */
public final class ThumbnailItem {
    public final String url;
    public final String title;
    public final Bitmap image;
    public final int id;

    public ThumbnailItem(String url, String title, Bitmap image, int id) {
        this.url = url;
        this.title = title;
        this.image = image;
        this.id = id;
    }
}
