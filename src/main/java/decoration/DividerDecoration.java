/*
 * For each attached row, the divider is drawn across the list's width between the paddings,
 * starting at the row's bottom edge and as tall as the drawable's intrinsic height.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider drawable under each row of a vertical list; with skipLast the last row gets
 * none.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {

    public final Drawable divider;
    public final boolean skipLast;

    public DividerDecoration(Drawable divider, boolean skipLast) {
        this.divider = divider;
        this.skipLast = skipLast;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only rows on screen are visited; the last-row test uses the adapter position against the
        // state's item count.
        int count = parent.getChildCount();
        int itemCount = state.getItemCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (skipLast && position == itemCount - 1) {
                continue;
            }
            // The bottom margin and the translation are added so the divider stays under a row
            // while it is moving in an animation.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
