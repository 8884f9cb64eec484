/*
 * Lays out an edge by resetting the path at scale times offset and drawing one line along the x
 * axis.
 */
package app.shape;

import shapes.ShapeFitter;

import utils.AppUtils;

public final class ArcEdgeTreatment extends AppUtils {
    @Override
    public final void applyLayout(ShapeFitter shapePath, float offset, float scale) {
        shapePath.reset(scale * offset, 180.0f, 90.0f);
        double left = Math.sin(Math.toRadians(90.0f));
        double relativeHeight = scale;
        double relativeWidth = offset;
        // sin 90° is 1 and sin 0° is 0, so with offset 8 and scale 0.5 the line goes to (4, 0).
        float right = (float) (left * relativeHeight * relativeWidth);
        float leftWidth = (float) (Math.sin(Math.toRadians(0.0f)) * relativeHeight * relativeWidth);
        shapePath.lineTo(right, leftWidth);
    }
}
