package manifest;

/**
 * A variant stream: its media playlist and its attributes.
 */
public final class VideoTrack {

    public final String uri;
    public final VideoFormat format;

    public VideoTrack(String uri, VideoFormat format) {
        this.uri = uri;
        this.format = format;
    }
}
