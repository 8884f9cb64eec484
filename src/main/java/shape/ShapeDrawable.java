package shape;

import android.graphics.drawable.GradientDrawable;

/**
 * A filled shape background whose shadow follows its elevation plus that of its parents.
 */
public class ShapeDrawable extends GradientDrawable {
    public final ShapeState state = new ShapeState();

    public void setElevation(float elevation) {
        if (state.elevation != elevation) {
            state.elevation = elevation;
            refreshShadow();
        }
    }

    /** Redraws with the current elevations. */
    public void refreshShadow() {
        invalidateSelf();
    }
}
