package app.browser2;

import java.util.concurrent.Callable;

import media.MediaItem;
import pages.MediaPageParser;

/**
 * Parses a media report of a page script off the bridge thread's error path: kinds 0 and 3 read
 * progressive sources, 1 and 4 HLS, 2 DASH (see MediaPageParser).
 */
public final class BridgeCallback implements Callable<MediaItem> {
    public final int kind;
    public final String pageUrl;
    public final String json;

    public BridgeCallback(int kind, String pageUrl, String json) {
        this.kind = kind;
        this.pageUrl = pageUrl;
        this.json = json;
    }

    @Override
    public MediaItem call() throws Exception {
        return new MediaPageParser(kind % 3).parse(pageUrl, json);
    }
}
