package app.ads;

import java.util.ArrayList;

import lifecycle.Lifecycle;

import adtimers.LayerTimer;

/**
 * Lifecycle and layer management for ad layer groups.
 * Layers are registered in priority order. Only the layer at
 * {@link #index} is asked on {@link #show()}; {@link #destroy()}
 * destroys every layer and resets the group.
 */
public abstract class AdLayerGroup implements Lifecycle {

    public final ArrayList<Lifecycle> layers = new ArrayList<>(4);
    public int index = 0;
    /**
     * One timer per group, built with this group and 8.
     */
    public final LayerTimer timeoutTimer = new LayerTimer(this, 8);

    public final void addLayer(Lifecycle layer) {
        layers.add(layer);
    }

    public final Lifecycle currentLayer() {
        // Returns null once index is past the last layer, so start() then does nothing.
        return index < layers.size() ? layers.get(index) : null;
    }

    @Override
    public final void start() {
        Lifecycle current = currentLayer();
        if (current != null) current.start();
    }

    @Override
    public final void destroy() {
        for (Lifecycle layer : layers) {
            layer.destroy();
        }
        // After destroy the group is empty; layers must be added again before show() has any
        // effect.
        index = 0;
        layers.clear();
    }
}
