package images;

import android.graphics.Bitmap;

/** Told when the icon of a page has been loaded. */
public interface ImageCallbacks {
    void onImageSaveSucceeded(String url, Bitmap bitmap, Object tag);
}
