// Stand-in for Firebase Remote Config's metadata store: the fetch settings (timeout, minimum
// interval) kept in the app's own SharedPreferences, edited under lock.
package app.configstore;

import android.content.Context;
import android.content.SharedPreferences;

public final class MetadataStore {
    public final Object lock = new Object();
    public final SharedPreferences preferences;

    public MetadataStore(Context context) {
        this.preferences = context.getSharedPreferences("remote_config_metadata", Context.MODE_PRIVATE);
    }
}
