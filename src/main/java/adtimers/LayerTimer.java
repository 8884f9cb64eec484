package adtimers;

import app.ads.AdLayerGroup;
import callback.CallbackAdapter;
import lifecycle.Lifecycle;

/**
 * Moves an ad layer group on to its next layer when the current one fails (kind 8): the failed
 * layer is destroyed and the next one started.
 */
public final class LayerTimer extends CallbackAdapter {
    public final AdLayerGroup group;

    public LayerTimer(AdLayerGroup group, int kind) {
        super(kind, false);
        this.group = group;
        this.target = group;
    }

    @Override
    public void advance() {
        Lifecycle current = group.currentLayer();
        // The last layer (the in-house one) is the fallback and fails no load: a late failure of
        // an earlier layer must not destroy it.
        if (current == null || group.index >= group.layers.size() - 1) {
            return;
        }
        current.destroy();
        group.index++;
        Lifecycle next = group.currentLayer();
        if (next != null) {
            next.start();
        }
    }
}
