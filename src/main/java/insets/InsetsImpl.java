package insets;

import android.graphics.Insets;
import android.view.WindowInsets;

import graphics.InsetValues;

/** Reads the insets of given types (WindowInsets.Type bits) from platform insets. */
public final class InsetsImpl {
    public final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public InsetValues getInsets(int typeMask) {
        Insets value = insets.getInsets(typeMask);
        return new InsetValues(value.left, value.top, value.right, value.bottom);
    }
}
