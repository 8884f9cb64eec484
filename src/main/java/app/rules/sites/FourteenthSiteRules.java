package app.rules.sites;

import java.util.Collections;
import java.util.List;

/**
 * Host rule of one site for MediaHostRules: hosts, excluded hosts, paths and excluded paths. The
 * first commit holds no list for this site, so the rule matches no host.
 */
public final class FourteenthSiteRules {

    public static final List hosts = Collections.emptyList();
    public static final List excludedHosts = Collections.emptyList();
    public static final List paths = Collections.emptyList();
    public static final List excludedPaths = Collections.emptyList();

    private FourteenthSiteRules() {
    }
}
