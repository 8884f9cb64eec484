/*
 * Reads the android:listDivider drawable from the theme of the held context.
 */
package font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * The list divider of a screen's theme (android:listDivider).
 */
public final class FontRequest {
    public final Context context;

    public FontRequest(Context context) {
        this.context = context;
    }

    public Drawable getSize() {
        // The array has one attribute, so the drawable sits at index 0.
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        try {
            return attributes.getDrawable(0);
        } finally {
            // The TypedArray is recycled even when getDrawable throws.
            attributes.recycle();
        }
    }
}
