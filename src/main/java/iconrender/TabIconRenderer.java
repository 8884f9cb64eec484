/*
 * Draws into a new square ARGB bitmap of the given size. It strokes a rounded rectangle inset by
 * padding, then draws label bold and centred on both axes.
 */
package iconrender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

/** Draws the toolbar's tab-count icon: a rounded square outline with the count in its middle. */
public final class TabIconRenderer {
    /** Icon sizes in dp the renderer is laid out for. */
    public static final int[] SIZES = {24, 32};

    private TabIconRenderer() {
    }

    public static Bitmap render(int size, int stroke, int padding, int radius, int strokeColor, String label, int textSize, int textColor) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(stroke);
        frame.setColor(strokeColor);
        // A stroke straddles its path, so half its width is added; with padding 2 and stroke 2 the
        // path sits at 3 and the outer edge at 2.
        float inset = padding + stroke / 2f;
        canvas.drawRoundRect(new RectF(inset, inset, size - inset, size - inset), radius, radius, frame);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(textColor);
        text.setTextSize(textSize);
        text.setTypeface(Typeface.DEFAULT_BOLD);
        text.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so subtracting the mean of descent and ascent lowers the baseline to
        // centre the glyphs; ascent -10 and descent 3 give size/2 + 3.5.
        float baseline = size / 2f - (text.descent() + text.ascent()) / 2f;
        canvas.drawText(label, size / 2f, baseline, text);
        return bitmap;
    }
}
