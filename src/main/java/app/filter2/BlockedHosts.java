/*
 * Builds four static lists once, at class load: one blocked host, one blocked URL path, and an
 * empty allow list for each. Each block list is the return of i2_2.k, given a single string and a
 * new ArrayList of capacity 1.
 */
package app.filter2;

import com.google.android.gms.internal.measurement.i2_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/* Host and URL path lists used for content filtering */
public abstract class BlockedHosts {
    public static final List hostBlacklist;

    public static final List hostWhitelist;

    public static final List pathBlacklist;

    public static final List pathWhitelist;

    static {
        ArrayList hosts = new ArrayList<>(1);
        Object host = "pornhub.com";
        hostBlacklist = i2_2.k(host, hosts, host, hosts);
        // Collections.emptyList() is immutable, so adding to either allow list throws
        // UnsupportedOperationException.
        hostWhitelist = Collections.emptyList();
        ArrayList paths = new ArrayList<>(1);
        Object path = "phncdn.com/hls/videos/";
        pathBlacklist = i2_2.k(path, paths, path, paths);
        pathWhitelist = Collections.emptyList();
    }
}
