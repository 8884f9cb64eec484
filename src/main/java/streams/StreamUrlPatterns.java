/*
 * Holds constant string lists for URL matching: two stream fragments, one site host, a preview
 * fragment and two empty reserved lists.
 */
package streams;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class StreamUrlPatterns {

    public static final List streamPatterns = Collections.unmodifiableList(Arrays.asList("surrit.com/", "/playlist.m3u8"));
    public static final List siteHosts = Collections.unmodifiableList(Arrays.asList("missav.com"));
    public static final List reservedPatterns = Collections.emptyList();
    public static final List reservedHosts = Collections.emptyList();
    /**
     * Every list here is unmodifiable, and any attempt to add to one throws
     * UnsupportedOperationException.
     */
    public static final List previewPatterns = Collections.unmodifiableList(Arrays.asList("/preview."));
}
