package adlayers;

import android.app.Activity;

import display.InterstitialDisplayer;
import placement.InterstitialPlacement;

import java.util.ArrayList;

/**
 * Interstitial placements tried in order (entries), starting at currentIndex: the first one with
 * an ad ready shows it.
 */
public abstract class LayerBase implements InterstitialDisplayer {
    public ArrayList entries = new ArrayList(4);
    public int currentIndex;

    public InterstitialPlacement current() {
        return currentIndex < entries.size() ? (InterstitialPlacement) entries.get(currentIndex) : null;
    }

    @Override
    public boolean show(Activity activity, String adName) {
        for (int i = currentIndex; i < entries.size(); i++) {
            InterstitialPlacement placement = (InterstitialPlacement) entries.get(i);
            if (placement.show(activity, adName)) {
                return true;
            }
            placement.preload();
        }
        return false;
    }

    @Override
    public void display() {
        for (Object placement : entries) {
            ((InterstitialPlacement) placement).preload();
        }
    }

    @Override
    public void pause() {
        for (Object placement : entries) {
            ((InterstitialPlacement) placement).cancelPending();
        }
    }

    @Override
    public void resume() {
        display();
    }

    @Override
    public void destroy() {
        for (Object placement : entries) {
            ((InterstitialPlacement) placement).destroy();
        }
        currentIndex = 0;
    }
}
