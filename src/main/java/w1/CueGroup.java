package w1;

import java.util.List;

/**
 * The subtitle cues shown at one time.
 */
public final class CueGroup {
    public final List<CharSequence> cues;
    public final long presentationTimeUs;

    public CueGroup(List<CharSequence> cues, long presentationTimeUs) {
        this.cues = cues;
        this.presentationTimeUs = presentationTimeUs;
    }
}
