package subtitles;

/**
 * Which cues of a subtitle to emit: from startTimeUs (Long.MIN_VALUE + 1: from the first event),
 * and with includeAllCues also the ones before it, after the others.
 */
public final class CueOutputOptions {

    public final long startTimeUs;
    public final boolean includeAllCues;

    public CueOutputOptions(long startTimeUs, boolean includeAllCues) {
        this.startTimeUs = startTimeUs;
        this.includeAllCues = includeAllCues;
    }
}
