package t0;

import android.view.WindowInsets;

/**
 * The window insets of y1_2 seen as values: the system window insets (j), whether they were
 * consumed (m) and the insets left once they are consumed (c).
 */
public final class w1_2 {
    public final y1_2 owner;

    public w1_2(y1_2 owner) {
        this.owner = owner;
    }

    public k0.EdgeInsets j() {
        WindowInsets insets = owner.insets;
        return new k0.EdgeInsets(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }

    public boolean m() {
        return owner.insets.isConsumed();
    }

    public y1_2 c() {
        return new y1_2(owner.insets.consumeSystemWindowInsets());
    }
}
