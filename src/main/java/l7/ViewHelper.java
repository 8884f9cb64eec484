package l7;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/**
 * Builds a list divider: the theme's list divider inset by the given start and end dimensions
 * (left and right, or the other way round in right-to-left layouts).
 */
public final class ViewHelper {
    public final Context context;
    public int insetStart;
    public int insetEnd;

    public ViewHelper(Context context) {
        this.context = context;
    }

    public void setInsetStart(int dimenId) {
        this.insetStart = this.context.getResources().getDimensionPixelSize(dimenId);
    }

    public void setInsetEnd(int dimenId) {
        this.insetEnd = this.context.getResources().getDimensionPixelSize(dimenId);
    }

    public InsetDrawable build() {
        TypedArray attrs = this.context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = attrs.getDrawable(0);
        attrs.recycle();
        boolean rtl = this.context.getResources().getConfiguration().getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL;
        return rtl ? new InsetDrawable(divider, this.insetEnd, 0, this.insetStart, 0)
                : new InsetDrawable(divider, this.insetStart, 0, this.insetEnd, 0);
    }
}
