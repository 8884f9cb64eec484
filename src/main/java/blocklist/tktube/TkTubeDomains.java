/*
 * Static rule lists built once when the class loads: one blocked domain and one blocked path entry
 * that includes its host, with empty allowed-domain and exception lists. As in the other
 * blocklist, each non-empty list comes from i2_2.k, which is given the single entry and a one-slot
 * ArrayList.
 */
package blocklist.tktube;

import com.google.android.gms.internal.measurement.i2_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TkTubeDomains {

    public static final List blockedDomains;
    public static final List allowedDomains;
    public static final List blockedPaths;
    public static final List exceptionDomains;

    static {
        Object[] domains = {"tktube.com"};
        ArrayList domainList = new ArrayList<>(1);
        Object domain = domains[0];
        blockedDomains = i2_2.k(domain, domainList, domain, domainList);
        allowedDomains = Collections.emptyList();
        Object[] paths = {"tktube.com/get_file/"};
        ArrayList pathList = new ArrayList<>(1);
        Object path = paths[0];
        blockedPaths = i2_2.k(path, pathList, path, pathList);
        exceptionDomains = Collections.emptyList();
    }
}
