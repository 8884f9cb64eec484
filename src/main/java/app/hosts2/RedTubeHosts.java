/*
 * Holds static match lists for one site, built once at class load: a host list and a CDN
 * path-prefix list, each from a single string, and an empty exclusion list for each.
 */
package app.hosts2;

import com.google.android.gms.internal.measurement.i2_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class RedTubeHosts {

    public static final List redtubeHosts;
    public static final List redtubeExcludedHosts;

    /**
     * Entries here carry a host plus a path prefix rather than a bare host.
     */
    public static final List rdtcdnPaths;
    public static final List rdtcdnExcludedPaths;

    static {
        Object[] hosts = {"redtube.com"};
        ArrayList hostList = new ArrayList<>(1);
        Object host = hosts[0];
        redtubeHosts = i2_2.k(host, hostList, host, hostList);
        // Nothing is excluded for this site.
        redtubeExcludedHosts = Collections.emptyList();

        Object[] paths = {"rdtcdn.com/hls/videos/"};
        ArrayList pathList = new ArrayList<>(1);
        Object path = paths[0];
        rdtcdnPaths = i2_2.k(path, pathList, path, pathList);
        rdtcdnExcludedPaths = Collections.emptyList();
    }
}
