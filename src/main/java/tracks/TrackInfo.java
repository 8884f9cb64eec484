package tracks;

import java.io.Serializable;

/**
 * A track of an HLS master playlist that can be chosen for download. type 0 is a variant with
 * video and audio, 1 audio, 2 video only, 3 subtitles and 4 closed captions; the four group ids
 * are the audio, video, subtitles and captions groups it refers to.
 */
public final class TrackInfo implements Serializable {

    public final TrackFormat format;
    public final int type;
    public final boolean hasAudioAndVideo;
    public final String language;
    public final int width;
    public final int height;
    public final int frameRate;
    public final String audioGroup;
    public final String videoGroup;
    public final String subtitlesGroup;
    public final String captionsGroup;
    /** Set for a rendition marked DEFAULT=YES. */
    public boolean isDefault;
    /** Set for a rendition marked FORCED=YES. */
    public boolean forced;

    public TrackInfo(TrackFormat format, int type, boolean hasAudioAndVideo, String language, int width, int height, int frameRate, String audioGroup, String videoGroup, String subtitlesGroup, String captionsGroup) {
        this.format = format;
        this.type = type;
        this.hasAudioAndVideo = hasAudioAndVideo;
        this.language = language;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.audioGroup = audioGroup;
        this.videoGroup = videoGroup;
        this.subtitlesGroup = subtitlesGroup;
        this.captionsGroup = captionsGroup;
    }

    public boolean isVideo() {
        return type == 0 || type == 2;
    }

    public boolean isAudio() {
        return type == 1;
    }

    /** Audio, or a variant that carries its own (it names no separate audio group). */
    public boolean hasAudio() {
        return isAudio() || audioGroup.isEmpty();
    }

    public boolean hasHeight() {
        return height > 0;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /** An audio track, the one that goes with a chosen video. */
    public boolean isReady() {
        return isAudio();
    }
}
