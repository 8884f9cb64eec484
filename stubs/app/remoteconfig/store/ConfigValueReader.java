// Stand-in for Firebase Remote Config: reads a key from the active values, then the defaults.
package app.remoteconfig.store;

import java.util.regex.Pattern;

public final class ConfigValueReader {
    public static final Pattern truePattern = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern falsePattern = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    public final ConfigCache activeCache;
    public final ConfigCache defaultsCache;

    public ConfigValueReader(ConfigCache activeCache, ConfigCache defaultsCache) {
        this.activeCache = activeCache;
        this.defaultsCache = defaultsCache;
    }

    public static String readString(ConfigCache cache, String key) {
        ConfigSnapshot snapshot = cache.current();
        if (snapshot == null) {
            return null;
        }
        return snapshot.values.has(key) ? snapshot.values.optString(key, null) : null;
    }

    /** Reads are not reported anywhere in this stand-in. */
    public void reportRead(String key, ConfigSnapshot snapshot) {
        // no server to report reads to
    }
}
