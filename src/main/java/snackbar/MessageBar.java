package snackbar;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.ui.files.EventHandler;

/**
 * A short message at the bottom of the screen with an optional action (a Material Snackbar). The
 * handler given to addCallback hears how the bar went away: event 1 is its action (undo).
 */
public final class MessageBar implements app.events.Event {
    /** Style attributes the bar's content is themed with. */
    public static final int[] styleAttrs = {com.google.android.material.R.attr.snackbarButtonStyle,
            com.google.android.material.R.attr.snackbarTextViewStyle};

    public final Snackbar snackbar;

    MessageBar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static MessageBar make(View view, CharSequence text) {
        return new MessageBar(Snackbar.make(view, text, Snackbar.LENGTH_LONG));
    }

    public MessageBar setAction(int textRes, View.OnClickListener listener) {
        snackbar.setAction(textRes, listener);
        return this;
    }

    public MessageBar addCallback(EventHandler handler) {
        snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar bar, int event) {
                handler.handle(event, MessageBar.this);
            }
        });
        return this;
    }

    public void show() {
        snackbar.show();
    }
}
