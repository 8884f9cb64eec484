package app.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import adlayers.LayerBase;

/**
 * InterstitialLayers — layer tokens for interstitial ads.
 */
public final class InterstitialLayers extends LayerBase {

    /** All valid layer tokens (not affected by config). */
    public static final List<String> layers = Collections.unmodifiableList(
            new ArrayList<>(Arrays.asList(
                    "Interstitial_AdMobLayer1",
                    "Interstitial_AdMob"
            )));
}
