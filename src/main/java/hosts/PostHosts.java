package hosts;

import java.net.URL;

import app.media.stream.UrlPatterns;

public abstract class PostHosts {
    /** Source APIs under "/api/source/<id>" answer POST requests only. */
    public static boolean requiresPost(URL url) {
        return UrlPatterns.isApiSource(url);
    }
}
