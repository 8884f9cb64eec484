package libsettings;

import android.content.Context;
import android.content.SharedPreferences;

import app.helpers.AppHelpers;

/**
 * State kept by the library screens (such as which one-time dialogs were shown), apart from the
 * user's settings.
 */
public abstract class LibSettings {
    public static final SharedPreferences store = AppHelpers.application.getSharedPreferences("libCommonSettings", Context.MODE_PRIVATE);
}
