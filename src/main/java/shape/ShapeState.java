package shape;

import elevation.ShadowSettings;

/**
 * The state a ShapeDrawable draws from: its shadow settings, its own elevation and the summed
 * elevation of the views above it.
 */
public final class ShapeState {
    public ShadowSettings shadowSettings;
    public float elevation;
    public float parentElevation;
}
