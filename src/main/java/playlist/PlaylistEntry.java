package playlist;

import aj.TrackSpec;

/**
 * A stored media playlist of an HLS download, read as its media type (state) and its url.
 */
public final class PlaylistEntry extends TrackSpec {

    public final int state;
    public final String url;

    public PlaylistEntry(long id, int mediaType, String codecs, int width, int height, int frameRate, int bandwidth, String playlistUrl) {
        super(id, mediaType, codecs, width, height, frameRate, bandwidth, playlistUrl);
        this.state = mediaType;
        this.url = playlistUrl;
    }
}
