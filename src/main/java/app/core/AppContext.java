/*
 * Wraps the application and opens the private preferences file that holds the consent settings;
 * each call asks the application for that file by name.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application, as the consent code sees it.
 */
public final class AppContext {
    public final Application application;

    public AppContext(Application application) {
        this.application = application;
    }

    public SharedPreferences preferences() {
        return application.getSharedPreferences("consent_settings", Context.MODE_PRIVATE);
    }
}
