package shape;

import shapes.ShapeFitter;

import utils.AppUtils;

/**
 * A cut corner: a straight line across the corner instead of an arc.
 */
public final class FlatEdgeTreatment extends AppUtils {
    public final int kind;

    public FlatEdgeTreatment(int kind) {
        this.kind = kind;
    }

    @Override
    public final void applyLayout(ShapeFitter shapePath, float offset, float scale) {
        float size = offset * scale;
        shapePath.reset(size, 180.0f, 90.0f);
        shapePath.lineTo(size, 0.0f);
    }
}
