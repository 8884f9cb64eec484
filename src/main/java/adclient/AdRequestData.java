package adclient;

import android.os.Bundle;

/**
 * What an ad request carries: its extras, and its placement given as an object or an id.
 */
public final class AdRequestData {

    public Bundle extras;
    public AdPlacement placement;
    public String placementId;
}
