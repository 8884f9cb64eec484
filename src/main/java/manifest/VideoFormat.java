package manifest;

import java.util.List;

/**
 * The attributes of a variant stream (EXT-X-STREAM-INF). averageBandwidth -1 and a NaN frame
 * rate are left out; audio, video, subtitles and closedCaptions name rendition groups.
 */
public final class VideoFormat {

    public final int bandwidth;
    public final int averageBandwidth;
    public final List codecs;
    public final Resolution resolution;
    public final float frameRate;
    public final String audio;
    public final String video;
    public final String subtitles;
    public final String closedCaptions;

    public VideoFormat(int bandwidth, int averageBandwidth, List codecs, Resolution resolution, float frameRate,
                       String audio, String video, String subtitles, String closedCaptions) {
        this.bandwidth = bandwidth;
        this.averageBandwidth = averageBandwidth;
        this.codecs = codecs;
        this.resolution = resolution;
        this.frameRate = frameRate;
        this.audio = audio;
        this.video = video;
        this.subtitles = subtitles;
        this.closedCaptions = closedCaptions;
    }
}
