package rescache;

import android.content.res.ColorStateList;
import android.content.res.Configuration;

/**
 * A colour list with the configuration and theme it is valid for.
 */
public final class CachedColorList {

    public final ColorStateList colors;
    public final Configuration configuration;
    public final int themeHash;

    public CachedColorList(ColorStateList colors, Configuration configuration, int themeHash) {
        this.colors = colors;
        this.configuration = configuration;
        this.themeHash = themeHash;
    }
}
