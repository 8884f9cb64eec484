package parsing;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.download.HostRule;
import app.download.MediaHostRules;

/**
 * One matcher per media host rule: an address matches when its host is one of the rule's hosts
 * and none of its excluded hosts (the rule's first and second lists).
 */
public final class HostRules {

    public static final List MATCHERS = build();

    public static List build() {
        ArrayList<UrlMatcher> matchers = new ArrayList<>();
        for (HostRule rule : MediaHostRules.hostRules) {
            matchers.add(url -> {
                String host = url.getHost();
                return host != null && contains(host, rule.hostList) && !contains(host, rule.pathList);
            });
        }
        return matchers;
    }

    public static boolean contains(String host, List<String> parts) {
        for (String part : parts) {
            if (host.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
