package listeners;

import adsdk.AdLoadError;
import app.storage2.FileScanner;

import java.util.List;

/**
 * Listens to a native ad placement, by kind: 2 passes every event on to the listeners in its
 * payload list, 0 moves on to the next layer when the ad fails to load, 1 logs impressions and
 * clicks. The payload of kinds 0 and 1 is the placement's event log.
 */
public final class AdEventListener {
    public final int kind;
    public Object payload;

    public AdEventListener(int kind) {
        this.kind = kind;
    }

    public void onAdFailedToLoad(AdLoadError error) {
        switch (kind) {
            case 2:
                for (Object listener : (List) payload) {
                    if (listener instanceof AdEventListener) {
                        ((AdEventListener) listener).onAdFailedToLoad(error);
                    }
                }
                return;
            case 0:
                ((FileScanner) payload).onAdFailedToLoad();
                return;
            default:
                ((FileScanner) payload).logAdEvent("failed_" + error.code, String.valueOf(((FileScanner) payload).second));
        }
    }

    public void onAdImpression() {
        switch (kind) {
            case 2:
                for (Object listener : (List) payload) {
                    if (listener instanceof AdEventListener) {
                        ((AdEventListener) listener).onAdImpression();
                    }
                }
                return;
            case 1:
                ((FileScanner) payload).logShown(String.valueOf(((FileScanner) payload).second));
                return;
            default:
                return;
        }
    }

    public void onAdClicked() {
        switch (kind) {
            case 2:
                for (Object listener : (List) payload) {
                    if (listener instanceof AdEventListener) {
                        ((AdEventListener) listener).onAdClicked();
                    }
                }
                return;
            case 1:
                ((FileScanner) payload).logAdEvent("clicked", String.valueOf(((FileScanner) payload).second));
                return;
            default:
                return;
        }
    }
}
