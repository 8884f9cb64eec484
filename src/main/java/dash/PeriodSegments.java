package dash;

import java.util.List;

/**
 * The video and audio segments of one period (segments between two discontinuities).
 */
public final class PeriodSegments {

    public final List videoSegments;
    public final List audioSegments;

    public PeriodSegments(List videoSegments, List audioSegments) {
        this.videoSegments = videoSegments;
        this.audioSegments = audioSegments;
    }
}
