/*
 * Copies each frame's animated value onto the end icon view of a ClearTextHandler, choosing the
 * property by the mode fixed at construction.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

public final class ScaleAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final ClearTextHandler owner;

    public ScaleAlphaUpdateListener(final ClearTextHandler owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Mode 0: animate alpha
     * Any other mode: animate scale
     */
    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        switch (mode) {
            case 0: {
                // The animator must produce Float values, as from ValueAnimator.ofFloat, or this
                // cast fails.
                float f = (Float) animation.getAnimatedValue();
                owner.view.setAlpha(f);
                break;
            }
            default: {
                float f = (Float) animation.getAnimatedValue();
                EndIconHandler handler = owner;
                // Both axes get the same value, so the icon scales evenly around its pivot.
                handler.view.setScaleX(f);
                handler.view.setScaleY(f);
                break;
            }
        }
    }
}
