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
        if (current == null) {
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
