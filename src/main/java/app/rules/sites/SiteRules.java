/*
 * Holds static rule lists for one site: one host entry, one file-name entry, and empty exclusion
 * lists for hosts and paths.
 */
package app.rules.sites;

import com.google.android.gms.internal.measurement.i2_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SiteRules {
    public static final List ALLOWED_FILES;
    public static final List ALLOWED_HOSTS;
    public static final List EXCLUDED_HOSTS;
    public static final List EXCLUDED_PATHS;

    static {
        // Each single-element list is built from the first array element and a list with capacity
        // one.
        Object[] hosts = {"bitchute.com"};
        ArrayList hostList = new ArrayList<>(1);
        Object host = hosts[0];
        ALLOWED_HOSTS = i2_2.k(host, hostList, host, hostList);
        // Shared immutable empty list; adding to it throws UnsupportedOperationException.
        EXCLUDED_HOSTS = Collections.emptyList();
        EXCLUDED_PATHS = Collections.emptyList();
        Object[] files = {"blank.mp4"};
        ArrayList fileList = new ArrayList<>(1);
        Object file = files[0];
        ALLOWED_FILES = i2_2.k(file, fileList, file, fileList);
    }
}
