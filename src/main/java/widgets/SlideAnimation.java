/*
 * Animates a view's top margin: on each frame the holder gets start plus delta scaled by the
 * interpolated time.
 */
package widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.ui.wrap.MultiPurposeHolder;

/**
 * Moves the top margin of the holder's view from start to start + delta.
 */
public final class SlideAnimation extends Animation {

    public final MultiPurposeHolder holder;
    public final int start;
    public final int delta;

    public SlideAnimation(MultiPurposeHolder holder, int start, int delta) {
        this.holder = holder;
        this.start = start;
        this.delta = delta;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The cast truncates toward zero, so start 100, delta -50 and time 0.5 give 75.
        holder.setTopMargin(start + (int) (delta * interpolatedTime));
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
