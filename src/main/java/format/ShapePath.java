package format;

/**
 * The format of a media track: MIME type, codecs, label, video size and rotation, frame rate,
 * audio sample rate and channel count (-1 when not known), and its DRM data (null for clear
 * content).
 */
public final class ShapePath {
    public String mimeType;
    public String codecs;
    public String label;
    public int width = -1;
    public int height = -1;
    public int rotationDegrees;
    public float frameRate = -1.0F;
    public int sampleRate = -1;
    public int channelCount = -1;
    public Object drmInitData;
}
