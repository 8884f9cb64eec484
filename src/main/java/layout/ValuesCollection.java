package layout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list layout manager with its width; decorated edges are the child's edges.
 */
public abstract class ValuesCollection extends RecyclerView.LayoutManager {
    public int width;

    public static int getDecoratedLeft(View view) {
        return view.getLeft();
    }

    public static int getDecoratedRight(View view) {
        return view.getRight();
    }
}
