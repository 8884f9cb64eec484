package colors;

import androidx.core.graphics.ColorUtils;

public final class ColorMath {
    /** A per-thread scratch array of three doubles for XYZ conversions. */
    public static final ThreadLocal tempArray = new ThreadLocal();

    public static int compositeColors(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    public static int setAlphaComponent(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
