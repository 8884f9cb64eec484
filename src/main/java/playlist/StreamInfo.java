/*
 * Holds a variant stream's attributes in public fields. A -1 in bandwidth or frameRate, and null
 * elsewhere, mean the attribute was not given, and the has methods test for those markers.
 */
package playlist;

import java.util.List;

/**
 * The attributes of a variant stream.
 */
public final class StreamInfo {
    /** A picture size in pixels. */
    public static final class Resolution {
        public final int width;
        public final int height;

        public Resolution(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public int bandwidth = -1;
    public List codecs;
    public Resolution resolution;
    public float frameRate = -1f;
    public String audioGroup;
    public String videoGroup;
    public String subtitlesGroup;
    public String captionsGroup;

    /**
     * False for a null codec list and for an empty one.
     */
    public boolean hasCodecs() {
        return codecs != null && !codecs.isEmpty();
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    /**
     * Zero and the -1 default both count as no frame rate; only a positive value does.
     */
    public boolean hasFrameRate() {
        return frameRate > 0f;
    }

    public boolean hasVideoGroup() {
        return videoGroup != null;
    }
}
