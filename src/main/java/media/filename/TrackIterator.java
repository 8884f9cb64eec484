package media.filename;

import mediastore.TrackInfo;

import app.pool.LongRange;

import java.util.List;

/**
 * Walks segments in order and skips init segments. It remembers the init segment that applies to
 * the current media segment.
 */
public final class TrackIterator {
    public List tracks;
    public int initIndex;
    public int index;
    /** The position last chosen in a list of views (set by PopupClickDispatcher). */
    public int nextIndex;

    public TrackIterator(List c) {
        tracks = c;
        // -1 means the iterator is before the first segment, or that no init segment applies.
        initIndex = -1;
        index = -1;
    }

    public void advance() {
        if (index < tracks.size()) {
            index++;
        }

        // Init segments are skipped; the last one seen is paired with the following segment.
        while (index < tracks.size() && ((TrackInfo)tracks.get(index)).isInit) {
            initIndex = index;
            index++;
        }

        // Past the end, no pairing remains.
        if (index >= tracks.size()) {
            initIndex = -1;
        }

        // An init segment from another disNo group does not apply to this segment. Example:
        // [initA, seg1, seg2] gives index 1 then 2, with init 0 kept for both.
        if (initIndex != -1) {
            if (((TrackInfo)tracks.get(initIndex)).disNo != ((TrackInfo)tracks.get(index)).disNo) {
                initIndex = -1;
            }
        }
    }

    /**
     * Call only while hasNext() is true. first is null when no init segment applies.
     */
    public LongRange currentPair() {
        TrackInfo t1 = initIndex != -1 ? (TrackInfo)tracks.get(initIndex) : null;
        TrackInfo t2 = (TrackInfo)tracks.get(index);
        return new LongRange(t1, t2);
    }

    public boolean hasNext() {
        return index < tracks.size();
    }

    public TrackIterator() {}
}
