/*
 * Holds fixed lists for one site: its host, the path prefix of its file downloads, a proxied form
 * of that path and an empty exclusion list. All four lists are immutable.
 */
package site.hosts;

import java.util.Collections;
import java.util.List;

public abstract class SiteHosts {

    public static final List<String> hosts = List.of("porntrex.com");

    public static final List<String> excludedHosts;

    static {
        excludedHosts = Collections.emptyList();
    }

    public static final List<String> downloadPaths = List.of("porntrex.com/get_file/");

    public static final List<String> proxyPaths = List.of("/gen/www.porntrex.com/get_file/");
}
