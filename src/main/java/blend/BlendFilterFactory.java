/*
 * Builds a BlendModeColorFilter; mode is cast to BlendMode, so an object of any other type throws
 * ClassCastException.
 */
package blend;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;

public final class BlendFilterFactory {
    public static ColorFilter create(int color, Object mode) {
        return new BlendModeColorFilter(color, (BlendMode) mode);
    }
}
