package app.rules.streaming;

import java.util.List;

/**
 * Video CDN hosts whose media requests are fetched a second time in the background, so the file
 * found on the page can be offered for download.
 */
public abstract class StreamingHostRules {
    public static final List<String> hosts = List.of("video.twimg.com/", "v.redd.it/", "vod-progressive.akamaized.net/",
            "cdninstagram.com/v/");
}
