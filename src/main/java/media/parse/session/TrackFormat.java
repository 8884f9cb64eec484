package media.parse.session;

import java.io.Serializable;
import java.util.Objects;

/**
 * What tells one DASH track from another: content type (1 audio, 2 video, 3 text), codecs, MIME
 * type, label, video size and frame rate, audio sample rate, and in channelCount the bitrate (-1
 * when not known; the bitrate column of the stored tracks). Two representations with equal
 * values are the same track across periods.
 */
public final class TrackFormat implements Serializable {
    public final int type;
    public final String codecs;
    public final String mimeType;
    public final String label;
    public final int width;
    public final int height;
    public final int frameRate;
    public final int sampleRate;
    public final int channelCount;
    /** Index of the track's language in the dialog's language list, -1 when none is known. */
    public int languageId = -1;

    public TrackFormat(int type, String codecs, String mimeType, String label, int width, int height, int frameRate,
            int sampleRate, int channelCount) {
        this.type = type;
        this.codecs = codecs;
        this.mimeType = mimeType;
        this.label = label;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }

    public boolean isVideo() {
        return type == 2;
    }

    public boolean isAudio() {
        return type == 1;
    }

    public boolean hasVideo() {
        return isVideo();
    }

    public boolean hasAudio() {
        return isAudio();
    }

    public boolean hasHeight() {
        return height > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrackFormat)) {
            return false;
        }
        TrackFormat f = (TrackFormat) o;
        return type == f.type && width == f.width && height == f.height && frameRate == f.frameRate
                && sampleRate == f.sampleRate && channelCount == f.channelCount && Objects.equals(codecs, f.codecs)
                && Objects.equals(mimeType, f.mimeType) && Objects.equals(label, f.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, codecs, mimeType, label, width, height, frameRate, sampleRate, channelCount);
    }

    @Override
    public String toString() {
        return "{ type: " + type + ", codecs: " + codecs + ", mimeType: " + mimeType + ", label: " + label + ", width: "
                + width + ", height: " + height + ", frameRate: " + frameRate + ", sampleRate: " + sampleRate
                + ", channelCount: " + channelCount + " }";
    }

    /** An audio track, the one that goes with a chosen video. */
    public boolean isReady() {
        return isAudio();
    }
}
