package layout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list's layout manager as its bounds checks see it: children, paddings and width.
 */
public final class ValuesCollection {
    public final RecyclerView.LayoutManager manager;
    public int width;

    public ValuesCollection(RecyclerView.LayoutManager manager) {
        this.manager = manager;
        this.width = manager.getWidth();
    }

    public View getChildAt(int index) {
        return manager.getChildAt(index);
    }

    public int getPaddingLeft() {
        return manager.getPaddingLeft();
    }

    public int getPaddingRight() {
        return manager.getPaddingRight();
    }

    /** The left edge of view including its decorations. */
    public static int getDecoratedLeft(View view) {
        RecyclerView.LayoutManager layoutManager = layoutManagerOf(view);
        return layoutManager != null ? layoutManager.getDecoratedLeft(view) : view.getLeft();
    }

    public static int getDecoratedRight(View view) {
        RecyclerView.LayoutManager layoutManager = layoutManagerOf(view);
        return layoutManager != null ? layoutManager.getDecoratedRight(view) : view.getRight();
    }

    /** The layout manager of the list that holds view, or null when it lies in no list. */
    private static RecyclerView.LayoutManager layoutManagerOf(View view) {
        return view.getParent() instanceof RecyclerView ? ((RecyclerView) view.getParent()).getLayoutManager() : null;
    }
}
