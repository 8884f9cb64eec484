/*
 * Static rule lists built once when the class loads: one blocked domain, one path pattern stored
 * in exceptionDomains, and empty allowed-domain and blocked-path lists. Each non-empty list comes
 * from i2_2.k, which is given the single entry and a one-slot ArrayList.
 */
package blocklist.adblock;

import com.google.android.gms.internal.measurement.i2_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AdBlockDomains {
    public static final List blockedDomains;
    public static final List allowedDomains;
    public static final List blockedPaths;
    public static final List exceptionDomains;

    static {
        Object[] domains = {"bttzyw13.com"};
        ArrayList domainList = new ArrayList<>(1);
        Object domain = domains[0];
        blockedDomains = i2_2.k(domain, domainList, domain, domainList);
        allowedDomains = Collections.emptyList();
        blockedPaths = Collections.emptyList();
        Object[] paths = {"/encrypt/"};
        ArrayList pathList = new ArrayList<>(1);
        Object path = paths[0];
        exceptionDomains = i2_2.k(path, pathList, path, pathList);
    }
}
