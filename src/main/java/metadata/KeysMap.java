package metadata;

import java.util.HashMap;
import java.util.Map;

/**
 * Custom keys kept for crash reports, copied out when written.
 */
public final class KeysMap {

    private final HashMap<String, String> keys = new HashMap<>();

    public synchronized void put(String key, String value) {
        keys.put(key, value);
    }

    public synchronized Map getKeys() {
        return new HashMap<>(keys);
    }
}
