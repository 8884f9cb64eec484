package app.consent2;

import android.app.Dialog;
import android.content.SharedPreferences;

import app.consent.ConsentFormDismissHandler;

import java.util.concurrent.atomic.AtomicReference;

/**
 * One showing of the consent form: the callbacks waiting for it to load and to be dismissed, the
 * store the user's answer goes to, and the dialog it is shown in.
 */
public final class ConsentSession {
    public final AtomicReference<SessionCallback> loadCallback = new AtomicReference<>();
    public final AtomicReference<ConsentFormDismissHandler> dismissCallback = new AtomicReference<>();
    public final Store consentStore;
    public Dialog dialog;

    /** The consent answers kept on the device. */
    public static final class Store {
        public final SharedPreferences preferences;

        public Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    public ConsentSession(SharedPreferences preferences) {
        this.consentStore = new Store(preferences);
    }

    public void dismissForm() {
        Dialog shown = dialog;
        dialog = null;
        if (shown != null && shown.isShowing()) {
            shown.dismiss();
        }
    }
}
