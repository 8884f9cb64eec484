// Stand-in for Firebase Remote Config: the fetch settings, kept in shared preferences.
package app.remoteconfig.store;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigMetadata {
    public final SharedPreferences prefs;

    public ConfigMetadata(Context context) {
        this.prefs = context.getSharedPreferences("remote_config_settings", Context.MODE_PRIVATE);
    }
}
