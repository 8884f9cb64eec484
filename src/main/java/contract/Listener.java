package contract;

import com.google.android.gms.internal.ads.yo;

/** Told that a mediated ad failed to load. */
public interface Listener {
    void t(yo loadAdError);
}
