/*
 * Pairs a drawable with two rectangles.
 */
package layout;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable placed inside insets plus its own padding.
 */
public final class InsetLayout {
    public final Rect insets = new Rect();
    public final Rect padding = new Rect();
    public Drawable drawable;

    public InsetLayout(Drawable drawable) {
        this.drawable = drawable;
    }

    public static void applyInsets(InsetLayout layout, int left, int top, int right, int bottom) {
        // Only the drawable's bounds are set from the given edges; insets and padding are not
        // read, and nothing happens without a drawable.
        if (layout.drawable != null) {
            layout.drawable.setBounds(left, top, right, bottom);
        }
    }
}
