package app.rules;

import java.net.URL;
import java.util.Collections;
import java.util.List;

/**
 * Sites whose player pages (with a video_id parameter) are read through their
 * /player_config_json address. The first commit names no such site, so none matches.
 */
public final class PlayerConfigRules {

    public static final List hosts = Collections.emptyList();

    private PlayerConfigRules() {
    }

    public static boolean matches(URL url) {
        String host = url.getHost();
        String query = url.getQuery();
        if (host == null || query == null || !query.contains("video_id=")) {
            return false;
        }
        for (Object h : hosts) {
            if (host.equals(h) || host.endsWith("." + h)) {
                return true;
            }
        }
        return false;
    }
}
