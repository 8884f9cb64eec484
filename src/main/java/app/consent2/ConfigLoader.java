package app.consent2;

import android.content.SharedPreferences;

import app.core.AppContext;

/**
 * Loads and keeps the consent settings stored on the device.
 */
public final class ConfigLoader {
    public final AppContext context;
    public final Lazy handler;

    public ConfigLoader(AppContext context, Lazy handler) {
        this.context = context;
        this.handler = handler;
    }

    public SharedPreferences preferences() {
        return context.preferences();
    }
}
