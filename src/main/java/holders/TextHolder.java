package holders;

import android.view.View;

/**
 * A text field's container that gives up the input focus before the keyboard is hidden.
 */
public final class TextHolder {
    public final View view;

    public TextHolder(View view) {
        this.view = view;
    }

    public void prepare() {
        View focused = view.findFocus();
        if (focused != null) {
            focused.clearFocus();
        }
    }
}
