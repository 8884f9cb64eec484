/*
 * A list decoration where one test, hasDivider, drives two steps. It reserves space below a row in
 * getItemOffsets. It paints the divider into that space in onDraw. Because both steps use the same
 * test, space and drawing always agree.
 */
package sg;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider drawable under every row of a vertical list; with drawAfterLast false the last
 * row gets none.
 */
public final class InsetDividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public final boolean drawAfterLast;

    public InsetDividerDecoration(Drawable divider, boolean drawAfterLast) {
        this.divider = divider;
        this.drawAfterLast = drawAfterLast;
    }

    boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Rows without an adapter position, for example rows being removed, get neither space nor
        // a divider.
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        // With 5 items and drawAfterLast false, positions 0 to 3 get dividers and position 4 does
        // not.
        return drawAfterLast || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? divider.getIntrinsicHeight() : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // Dividers span the width between the parent's left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            // Adding translationY keeps the divider attached to a row while it animates.
            int top = child.getBottom() + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
