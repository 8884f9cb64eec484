package app.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * DownloadNativeBannerLayers — layer tokens for the download native banner.
 */
public final class DownloadNativeBannerLayers extends AdLayerGroup {

    /**
     * Unmodifiable: add or remove on this list throws UnsupportedOperationException.
     */
    public static final List<String> layers3 = Collections.unmodifiableList(
            new ArrayList<>(Arrays.asList(
                    "DownloadNativeBanner_AdMobLayer1", "DownloadNativeBanner_AdMob"
            )));

}
