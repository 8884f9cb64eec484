package app.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A thumbnail bitmap as a drawable.
 */
public final class SafeFlowCollector extends BitmapDrawable {
    public SafeFlowCollector(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    /** Uploads the bitmap ahead of the first draw, off the main thread. */
    public void prepare() {
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            bitmap.prepareToDraw();
        }
    }
}
