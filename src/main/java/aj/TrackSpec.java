package aj;

import registry.Row;

/**
 * A media playlist chosen for an HLS download: a row of download_m3u8_playlists. mediaType 0 is
 * a stream with video and audio, 1 audio only, 2 video only.
 */
public class TrackSpec implements Row {

    public final long id;
    public final int mediaType;
    public final String codecs;
    public final int width;
    public final int height;
    public final int frameRate;
    public final int bandwidth;
    public final String playlistUrl;

    public TrackSpec(long id, int mediaType, String codecs, int width, int height, int frameRate, int bandwidth, String playlistUrl) {
        this.id = id;
        this.mediaType = mediaType;
        this.codecs = codecs;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bandwidth = bandwidth;
        this.playlistUrl = playlistUrl;
    }

    @Override
    public long rowId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TrackSpec && ((TrackSpec) obj).id == id && ((TrackSpec) obj).playlistUrl.equals(playlistUrl);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id) * 31 + playlistUrl.hashCode();
    }
}
