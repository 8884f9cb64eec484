/*
 * Holds fixed host and path lists as static constants; List.of and Collections.emptyList both give
 * unmodifiable lists, so callers cannot add entries.
 */
package app.alriza;

import java.util.Collections;
import java.util.List;

public abstract class SiteLists {
    public static final List<String> blockedHosts = List.of("youporn.com");
    public static final List<String> allowedHosts = Collections.emptyList();

    public static final List<String> hostPathMarkers = List.of("ypncdn.com/hls/videos/");
    public static final List<String> exemptPaths = Collections.emptyList();
}
