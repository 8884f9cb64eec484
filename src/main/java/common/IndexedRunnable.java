package common;

import ads.AdManager;

/**
 * A deferred step of an interstitial placement (kind 12): the wait after the last ad is over, so
 * the next ad is loaded.
 */
public final class IndexedRunnable implements Runnable {
    public final AdManager manager;
    public final int kind;

    public IndexedRunnable(AdManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.pendingTimeout = null;
        manager.loadAd();
    }
}
