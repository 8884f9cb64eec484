package triggers;

import android.net.Uri;

/**
 * A content URI whose changes start a job, also for URIs below it when triggerForDescendants.
 */
public final class UriTrigger {
    public final Uri uri;
    public final boolean triggerForDescendants;

    public UriTrigger(Uri uri, boolean triggerForDescendants) {
        this.uri = uri;
        this.triggerForDescendants = triggerForDescendants;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UriTrigger && ((UriTrigger) o).uri.equals(uri)
                && ((UriTrigger) o).triggerForDescendants == triggerForDescendants;
    }

    @Override
    public int hashCode() {
        return uri.hashCode() * 31 + (triggerForDescendants ? 1 : 0);
    }
}
