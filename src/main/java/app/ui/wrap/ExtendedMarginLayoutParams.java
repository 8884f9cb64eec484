/*
 * MarginLayoutParams subclass that adds no fields or behavior; its constructors pass sizes, XML
 * attributes or an existing params object straight to the superclass.
 */
package app.ui.wrap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedMarginLayoutParams extends ViewGroup.MarginLayoutParams {

    public ExtendedMarginLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedMarginLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public ExtendedMarginLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
