/*
 * Supplies one HostRule's lists: a single host and path fragment, plus empty immutable lists for
 * the ignored hosts and paths.
 */
package app.rules.video;

import java.util.Collections;
import java.util.List;

public abstract class VideoHostRules {

    public static final List<String> hosts = List.of(
            "youjizz.com"
    );

    public static final List<String> ignoredHosts = Collections.emptyList();

    public static final List<String> paths = List.of(
            "/_hls/videos/"
    );

    public static final List<String> ignoredPaths = Collections.emptyList();

}
