// Stand-in for Firebase Analytics' bundle helper: copies event parameters.
package app.analytics.dispatch;

import android.os.Bundle;

public final class BundleUtils {
    /** Copies source's entries into target; existing ones are replaced only when overwrite. */
    public static void mergeInto(Bundle source, Bundle target, boolean overwrite) {
        for (String key : source.keySet()) {
            if (overwrite || !target.containsKey(key)) {
                target.putAll(singleEntry(source, key));
            }
        }
    }

    private static Bundle singleEntry(Bundle source, String key) {
        Bundle entry = new Bundle(source);
        for (String other : source.keySet()) {
            if (!other.equals(key)) {
                entry.remove(other);
            }
        }
        return entry;
    }
}
