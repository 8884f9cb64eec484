// Stand-in for Firebase Remote Config's config container: the config values as one JSON object.
package app.configstore;

import org.json.JSONObject;

public final class ConfigContainer {
    public final JSONObject json;

    public ConfigContainer(JSONObject json) {
        this.json = json;
    }
}
