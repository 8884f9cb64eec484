package t0;

import android.view.View;

/**
 * Receives the window insets applied to a view and returns the insets left over.
 */
public interface w_2 {
    y1_2 j(View view, y1_2 insets);
}
