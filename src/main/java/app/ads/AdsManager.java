package app.ads;

import app.ads2.AdManager;
import banners.ResetListener;

import app.listeners.ActivityLifecycleSource;

import java.util.ArrayList;

/**
 * Shared instance that forwards lifecycle events to the interstitial
 * displayer while ads are enabled.
 */
final public class AdsManager implements ActivityLifecycleSource {

    public static AdsManager instance;
    public Object listeners;


    public boolean paused;
    public boolean adsEnabled;
    /** Set once the start of the ads (after consent) has been scheduled. */
    public boolean initStarted;

    /**
     * Created on the first call with an empty listener list, not paused and with ads disabled.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            AdsManager adsMgr = new AdsManager();
            adsMgr.listeners = new ArrayList(4);
            adsMgr.paused = false;
            adsMgr.adsEnabled = false;
            instance = adsMgr;
        }
        return instance;
    }


    @Override
    public void onAppForeground() {
        // Lifecycle events reach the interstitial displayer only while adsEnabled is true.
        if (adsEnabled)
            AdManager.getInterstitialDisplayer().resume();
    }

    @Override
    public void onAppBackground() {
        if (adsEnabled)
            AdManager.getInterstitialDisplayer().pause();
    }


    public void addListener(ResetListener listener) {
        ArrayList al = (ArrayList) listeners;
        // A listener already present by equals() is not added again.
        if (!al.contains(listener))
            al.add(listener);
    }


}
