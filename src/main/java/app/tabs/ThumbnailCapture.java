package app.tabs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.android.gms.internal.ads.PixelSize;

/**
 * Draws the tab thumbnails shown in the tab list: a view scaled down to a third of the size of
 * the browser's content area (primaryView, or secondaryView while that is the one shown).
 */
public final class ThumbnailCapture {
    public static final Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
    public static final int SCALE = 3;

    public final Context context;
    public final View primaryView;
    public final View secondaryView;

    public ThumbnailCapture(Context context, View primaryView, View secondaryView) {
        this.context = context;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    View shownView() {
        if (primaryView.getVisibility() != View.VISIBLE && secondaryView.getVisibility() == View.VISIBLE) {
            return secondaryView;
        }
        return primaryView;
    }

    /** The thumbnail size, or null while the content area has not been laid out. */
    public PixelSize getCaptureSize() {
        View view = shownView();
        int width = view.getWidth() / SCALE;
        int height = view.getHeight() / SCALE;
        return width > 0 && height > 0 ? new PixelSize(width, height) : null;
    }

    /** A thumbnail of view, or null when it cannot be drawn yet. */
    public Bitmap capture(View view) {
        PixelSize size = getCaptureSize();
        if (size == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(size.a, size.b, bitmapConfig);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(size.a / (float) view.getWidth(), size.a / (float) view.getWidth());
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return bitmap;
    }
}
