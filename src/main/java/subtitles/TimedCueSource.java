package subtitles;

import java.util.List;

/**
 * A subtitle as a sorted list of events, each the time at which the shown cues change.
 */
public interface TimedCueSource {

    /**
     * The index of the first event after timeUs, or -1 when there is none.
     */
    int nextEventIndex(long timeUs);

    int eventCount();

    long eventTime(int index);

    /**
     * The cues shown at timeUs.
     */
    List cuesAt(long timeUs);
}
