package videostore;

import java.util.HashMap;

import app.store.ValueStore;

/**
 * Values kept in memory about the blank placeholder videos some players load before the real
 * one (see SelteTiaSources); its presence in MediaHostRules.ignoredHosts switches the check on.
 */
public final class LiveBlankVideoStore implements ValueStore {
    public final HashMap<String, Object> values = new HashMap<>();

    @Override
    public synchronized void clear() {
        values.clear();
    }

    @Override
    public synchronized String getErrorMessage() {
        Object message = values.get("error");
        return message == null ? null : message.toString();
    }

    @Override
    public synchronized long getLong(String key) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : 0L;
    }

    @Override
    public synchronized String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    @Override
    public synchronized void setLong(String key, long value) {
        values.put(key, value);
    }
}
