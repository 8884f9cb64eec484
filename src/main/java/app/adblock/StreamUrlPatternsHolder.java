package app.adblock;

import java.util.List;

import streams.StreamUrlPatterns;

/**
 * The stream sites whose preview clips can be blocked.
 */
public abstract class StreamUrlPatternsHolder {
    public static List siteHosts() {
        return StreamUrlPatterns.siteHosts;
    }
}
