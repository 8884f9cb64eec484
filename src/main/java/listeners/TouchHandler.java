package listeners;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listview.DragHelper;

/**
 * Touch listener of a row in re-ordering mode: touching the row picks it up for dragging (kind 1
 * a start-page shortcut, kind 2 a bookmark) with the drag helper of its list.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final Object adapter;
    public final int kind;
    public final RecyclerView.ViewHolder holder;

    public TouchHandler(Object adapter, int kind, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.holder = holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN || !(view.getParent() instanceof RecyclerView)) {
            return false;
        }
        DragHelper helper = DragHelper.of((RecyclerView) view.getParent());
        if (helper == null) {
            return false;
        }
        helper.startDrag(holder);
        return true;
    }
}
