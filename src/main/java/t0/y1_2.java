package t0;

import android.view.WindowInsets;

/**
 * Window insets: the platform insets, with the compat view of them in a.
 */
public final class y1_2 {
    public final WindowInsets insets;
    public w1_2 a = new w1_2(this);

    public y1_2(WindowInsets insets) {
        this.insets = insets;
    }

    /** Bottom system window inset. */
    public int a() {
        return insets.getSystemWindowInsetBottom();
    }

    /** Left system window inset. */
    public int b() {
        return insets.getSystemWindowInsetLeft();
    }

    /** Right system window inset. */
    public int c() {
        return insets.getSystemWindowInsetRight();
    }

    /** Top system window inset. */
    public int d() {
        return insets.getSystemWindowInsetTop();
    }
}
