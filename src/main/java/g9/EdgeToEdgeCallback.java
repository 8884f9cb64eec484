package g9;

import android.view.View;

import t0.y1_2;

/**
 * Keeps a bottom sheet's content below the status bar: while the sheet is at the top of the
 * window it gets the top inset as padding, and loses it when it moves down.
 */
public final class EdgeToEdgeCallback extends b_2 {
    public final View sheet;
    public final y1_2 insets;
    private final int originalPaddingTop;

    public EdgeToEdgeCallback(View sheet, y1_2 insets) {
        this.sheet = sheet;
        this.insets = insets;
        this.originalPaddingTop = sheet != null ? sheet.getPaddingTop() : 0;
    }

    @Override
    public void a(View view, int newState) {
        setPaddingForPosition(view);
    }

    @Override
    public void b(View view, float slideOffset) {
        setPaddingForPosition(view);
    }

    private void setPaddingForPosition(View view) {
        int top = insets.d();
        int padding = view.getTop() < top ? top - view.getTop() + originalPaddingTop : originalPaddingTop;
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
    }
}
