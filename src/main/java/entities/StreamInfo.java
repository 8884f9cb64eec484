/*
 * Pairs a download id and a stream type with a track format, and copies the format's codec, size,
 * frame rate and bandwidth into its own fields.
 */
package entities;

import dash.TrackFormat;

/**
 * A stream of a download; type 0 muxed, 1 audio, 2 video. The flat fields repeat format's.
 */
public final class StreamInfo {

    public final long downloadId;
    public final int type;
    public final TrackFormat format;
    public final String codec;
    public final int width;
    public final int height;
    public final int frameRate;
    public final int bandwidth;

    /**
     * format must not be null. The flat fields keep the values format had when this object was
     * built.
     */
    public StreamInfo(long downloadId, int type, TrackFormat format) {
        this.downloadId = downloadId;
        this.type = type;
        this.format = format;
        this.codec = format.codecs;
        this.width = format.width;
        this.height = format.height;
        this.frameRate = format.frameRate;
        this.bandwidth = format.bandwidth;
    }
}
