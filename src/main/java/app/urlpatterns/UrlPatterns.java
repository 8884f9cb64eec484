/*
 * Fixed URL path fragments and hosts held as unmodifiable constant lists; both exclusion lists are
 * empty, and the video API path appears in both apiPaths and videoUrlMarkers.
 */
package app.urlpatterns;

import java.util.Collections;
import java.util.List;

public abstract class UrlPatterns {
    public static final List<String> apiPaths =
            List.of("/api/video/v1/");

    public static final List<String> apiPathExclusions = Collections.emptyList();

    public static final List<String> kickHosts = List.of("kick.com");

    public static final List<String> kickHostExclusions = Collections.emptyList();

    public static final List<String> videoUrlMarkers = List.of(
            "/api/video/v1/",
            ".m3u8"
    );
}
