package app.browser2;

import logging.Logger2;

/**
 * Records, for the statistics, that a page offered a media file: kind 0 a video, kind 1 an audio
 * file, at url on the page pageUrl.
 */
public final class MediaEventTask implements Runnable {
    public final int kind;
    public final String url;
    public final String pageUrl;

    public MediaEventTask(int kind, String url, String pageUrl) {
        this.kind = kind;
        this.url = url;
        this.pageUrl = pageUrl;
    }

    @Override
    public void run() {
        Logger2.logEvent(kind == 0 ? "page_video_found" : "page_audio_found", pageUrl, false);
    }
}
