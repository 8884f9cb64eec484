package n7;

import com.google.android.gms.internal.ads.AdOverlay;

/**
 * An ad's page view with the overlay (y) shown over it, if any.
 */
public final class b_2 {
    public AdOverlay y;
}
