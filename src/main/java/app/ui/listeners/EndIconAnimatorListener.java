/*
 * Drives the end icon visibility of a ClearTextHandler from its animations: mode 0 makes the
 * layout's end icon visible as its animation starts, mode 1 hides it once its animation ends, and
 * every other callback falls through to the empty adapter defaults.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EndIconAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final ClearTextHandler owner;

    public EndIconAnimatorListener(final ClearTextHandler owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        switch (mode) {
            case 1:
                // Hiding waits for the end, so the icon stays visible while the animation runs.
                owner.layout.setEndIconVisible(false);
                break;
            default:
                super.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        switch (mode) {
            case 0:
                owner.layout.setEndIconVisible(true);
                break;
            default:
                super.onAnimationStart(animation);
        }
    }
}
