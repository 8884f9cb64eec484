package divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;

/**
 * Builds a list divider: a line of the theme's divider colour, thickness pixels high, inset at
 * its start and end.
 */
public final class DividerBuilder {

    public final Context context;
    public int thickness;
    public int insetStart;
    public int insetEnd;

    public DividerBuilder(Context context) {
        this.context = context;
    }

    public void setInsetStartResource(int resId) {
        insetStart = context.getResources().getDimensionPixelSize(resId);
    }

    public void setInsetEndResource(int resId) {
        insetEnd = context.getResources().getDimensionPixelSize(resId);
    }

    public InsetDrawable build() {
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        int color;
        try {
            color = attrs.getColor(0, 0x1f000000);
        } catch (UnsupportedOperationException | android.content.res.Resources.NotFoundException e) {
            // listDivider is a drawable, not a colour, in some themes.
            color = 0x1f000000;
        } finally {
            attrs.recycle();
        }
        GradientDrawable line = new GradientDrawable();
        line.setColor(color);
        line.setSize(0, thickness);
        boolean rtl = context.getResources().getConfiguration().getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL;
        return new InsetDrawable(line, rtl ? insetEnd : insetStart, 0, rtl ? insetStart : insetEnd, 0);
    }
}
