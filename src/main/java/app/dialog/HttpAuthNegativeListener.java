/*
 * Cancels the pending HTTP authentication both when the negative button is pressed and when the
 * dialog is cancelled, so the request does not stay pending either way.
 */
package app.dialog;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

/** Cancels an HTTP authentication request: the page gets the server's 401 answer. */
public final class HttpAuthNegativeListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public final HttpAuthHandler handler;
    public final int kind;

    public HttpAuthNegativeListener(HttpAuthHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        handler.cancel();
    }
}
