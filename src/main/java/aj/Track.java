package aj;

import registry.Row;

/**
 * A DASH representation chosen for a download: a row of download_mpeg_dash_playlist_ids.
 */
public final class Track implements Row {

    public final long id;
    public final int contentType;
    public final String mimeType;
    public final String codecs;
    public final String language;
    public final int width;
    public final int height;
    public final int frameRate;
    public final int audioSamplingRate;
    public final int bitrate;
    /** The track format, which MediaHelper.collectRepresentations matches representations by. */
    public final media.parse.session.TrackFormat representationId;

    public Track(long id, int contentType, String mimeType, String codecs, String language, int width, int height, int frameRate, int audioSamplingRate, int bitrate, media.parse.session.TrackFormat representationId) {
        this.id = id;
        this.contentType = contentType;
        this.mimeType = mimeType;
        this.codecs = codecs;
        this.language = language;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.audioSamplingRate = audioSamplingRate;
        this.bitrate = bitrate;
        this.representationId = representationId;
    }

    @Override
    public long rowId() {
        return id;
    }
}
