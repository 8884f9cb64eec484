/*
 * Forwards pinch gestures to a ZoomController by setting its scaling flag while a gesture runs and
 * its justScaled flag when one ends.
 */
package app.browser2;

import android.view.ScaleGestureDetector;

public final class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ZoomController controller;

    public ZoomGestureListener(ZoomController controller) {
        this.controller = controller;
    }

    /**
     * Calls onScaleStart before raising scaling, and returns true so the detector keeps delivering
     * the gesture.
     */
    @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        ZoomController controller = this.controller;
        controller.onScaleStart();
        controller.scaling = true;
        return true;
    }

    @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
    public final void onScaleEnd(ScaleGestureDetector detector) {
        // Clears scaling and leaves justScaled set for the controller to read after the gesture.
        this.controller.scaling = false;
        this.controller.justScaled = true;
    }
}
