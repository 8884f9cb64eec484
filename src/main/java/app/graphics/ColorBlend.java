/*
 * Blends an ARGB colour over an opaque one, channel by channel.
 */
package app.graphics;

import android.graphics.Color;

/** Colour arithmetic. */
public abstract class ColorBlend {
    /** foreground drawn over an opaque background, by foreground's alpha. */
    public static int composite(int foreground, int background) {
        // For example, alpha 128 gives 0.502, so red 255 over red 0 rounds to 128.
        float alpha = Color.alpha(foreground) / 255f;
        int red = Math.round(Color.red(foreground) * alpha + Color.red(background) * (1 - alpha));
        int green = Math.round(Color.green(foreground) * alpha + Color.green(background) * (1 - alpha));
        int blue = Math.round(Color.blue(foreground) * alpha + Color.blue(background) * (1 - alpha));
        return Color.rgb(red, green, blue);
    }
}
