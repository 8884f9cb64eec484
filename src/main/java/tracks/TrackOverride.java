package tracks;

import java.util.List;

import collect.IntegerList;
import text.TextSource;

/**
 * The tracks chosen by hand in one track group: the group and the indices of its chosen tracks.
 */
public final class TrackOverride {
    public final TextSource mediaTrackGroup;
    public final IntegerList trackIndices;

    public TrackOverride(TextSource mediaTrackGroup, List<Integer> trackIndices) {
        this.mediaTrackGroup = mediaTrackGroup;
        this.trackIndices = IntegerList.copyOf(trackIndices);
    }
}
