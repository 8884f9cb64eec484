package sheets;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet behavior that takes the window insets into account: which sides are padded or
 * given margins by the system bar insets, and the insets last applied. J re-derives the peek
 * height from the base peek height and the bottom insets.
 */
public class InsetAwareSheetBehavior extends BottomSheetBehavior {
    /** Top system bar inset. */
    public int v;
    /** Bottom system bar inset. */
    public int u;
    /** Bottom IME inset. */
    public int l;
    /** Pad the bottom, left and right with the system bar insets. */
    public boolean n;
    public boolean o;
    public boolean p;
    /** Give the left, right and top margins of the system bar insets. */
    public boolean r;
    public boolean s;
    public boolean t;
    /** The peek height before insets; PEEK_HEIGHT_AUTO leaves the peek height alone. */
    public int basePeekHeight = PEEK_HEIGHT_AUTO;

    public void J() {
        if (basePeekHeight != PEEK_HEIGHT_AUTO) {
            setPeekHeight(basePeekHeight + Math.max(u, l));
        }
    }
}
