/*
 * On a click of the dialog button, hands the typed user name and password to the pending HTTP
 * authentication handler.
 */
package app.dialog;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

/** Answers an HTTP authentication request with the typed user name and password. */
public final class HttpAuthPositiveListener implements DialogInterface.OnClickListener {
    public final HttpAuthHandler handler;
    public final EditText username;
    public final EditText password;

    public HttpAuthPositiveListener(HttpAuthHandler handler, EditText username, EditText password) {
        this.handler = handler;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fields are read at click time, so the values sent are whatever is in them when the
        // button is pressed.
        handler.proceed(username.getText().toString(), password.getText().toString());
    }
}
