package store;

import org.json.JSONObject;

/**
 * What a JsonFileStore held: its values by name.
 */
public final class StoredData {

    public final JSONObject values;

    private StoredData(JSONObject values) {
        this.values = values;
    }

    public static StoredData fromJson(JSONObject json) {
        return new StoredData(json);
    }
}
