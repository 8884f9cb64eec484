package l7;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/**
 * Builds a list divider from the theme's android:listDivider, inset at the start and end by the
 * given dimension resources (left and right in a left-to-right layout).
 */
public final class InsetDividerBuilder {
    public final Context context;
    public int insetStart;
    public int insetEnd;

    public InsetDividerBuilder(Context context) {
        this.context = context;
    }

    /** Start inset from a dimension resource. */
    public InsetDividerBuilder r(int dimenRes) {
        insetStart = context.getResources().getDimensionPixelSize(dimenRes);
        return this;
    }

    /** End inset from a dimension resource. */
    public InsetDividerBuilder q(int dimenRes) {
        insetEnd = context.getResources().getDimensionPixelSize(dimenRes);
        return this;
    }

    public InsetDrawable k() {
        TypedArray attributes = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        Drawable divider = attributes.getDrawable(0);
        attributes.recycle();
        boolean rtl = context.getResources().getConfiguration().getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL;
        return new InsetDrawable(divider, rtl ? insetEnd : insetStart, 0, rtl ? insetStart : insetEnd, 0);
    }
}
