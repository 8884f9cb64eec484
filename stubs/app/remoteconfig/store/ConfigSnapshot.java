// Stand-in for Firebase Remote Config: one set of config values.
package app.remoteconfig.store;

import com.google.android.gms.internal.ads.fh1;

import org.json.JSONObject;

public final class ConfigSnapshot {
    public final JSONObject values;

    public ConfigSnapshot(JSONObject values) {
        this.values = values;
    }

    public static fh1 builder() {
        return new fh1();
    }
}
