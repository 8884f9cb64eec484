package app.snackbar;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.ui.files.EventHandler;

/**
 * The undo bar of the file lists: a long Snackbar whose dismissal reaches an EventHandler with
 * the dismiss event (1 is a click on the action).
 */
public final class AppSnackbar implements app.events.Event {
    /** Style attribute of the bar's action button. */
    public static final int[] ATTRS = {com.google.android.material.R.attr.snackbarButtonStyle};

    public final Snackbar snackbar;

    private AppSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static AppSnackbar make(View anchor, CharSequence text) {
        return new AppSnackbar(Snackbar.make(anchor, text, Snackbar.LENGTH_LONG));
    }

    public void setAction(int textId, View.OnClickListener listener) {
        this.snackbar.setAction(textId, listener);
    }

    public void addCallback(EventHandler handler) {
        this.snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar bar, int event) {
                handler.handle(event, AppSnackbar.this);
            }
        });
    }

    public void show() {
        this.snackbar.show();
    }
}
