package results;

import android.graphics.Typeface;

/**
 * The typeface made from font data, or null when the data could not be used.
 */
public final class FontLoadResult {
    public final Typeface typeface;

    public FontLoadResult(Typeface typeface) {
        this.typeface = typeface;
    }
}
