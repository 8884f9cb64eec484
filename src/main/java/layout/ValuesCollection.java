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
        if (view.getParent() instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) view.getParent()).getLayoutManager();
            if (layoutManager != null) {
                return layoutManager.getDecoratedLeft(view);
            }
        }
        return view.getLeft();
    }

    public static int getDecoratedRight(View view) {
        if (view.getParent() instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) view.getParent()).getLayoutManager();
            if (layoutManager != null) {
                return layoutManager.getDecoratedRight(view);
            }
        }
        return view.getRight();
    }
}
