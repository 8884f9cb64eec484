package dash;

/**
 * The format of one stream of a download: MIME type, codecs, picture or sound parameters and
 * bandwidth in bits per second.
 */
public final class TrackFormat {

    public String mimeType;
    public String codecs;
    public int width;
    public int height;
    public int frameRate;
    public int sampleRate;
    public int bandwidth;

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public boolean isAudio() {
        return mimeType != null && mimeType.startsWith("audio/");
    }
}
