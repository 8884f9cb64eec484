/*
 * Holds the fixed, read-only list of browser native banner layer tokens; this group adds no layers
 * of its own.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BrowserNativeBannerLayers extends AdLayerGroup {

    /** All valid layer tokens (not affected by config). */
    public static final List<String> layers2 = Collections.unmodifiableList(
            new ArrayList<>(Arrays.asList(
                    "BrowserNativeBanner_AdMobLayer1",
                    "BrowserNativeBanner_AdMob"
            )));

}
