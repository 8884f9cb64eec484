package layout;

import android.view.View;

/**
 * Where a list's children and its usable space lie, for bounds checks.
 */
public interface BoundsCallback {
    View getChildAt(int index);

    int getItemTotal();

    int getRemainingSpace();

    int getLeftOffset(View view);

    int getRightOffset(View view);
}
