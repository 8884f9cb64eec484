package util;

import playlist.Segment;

import java.util.List;

/**
 * Checks on parsed playlists.
 */
public abstract class Checks {
    /**
     * Whether segment index must be preceded by its init section: it has one, and it differs
     * from the previous segment's.
     */
    public static boolean needsInitSection(int index, List segments) {
        Segment segment = (Segment) segments.get(index);
        if (segment.initSection == null || segment.initSection.uri == null) {
            return false;
        }
        if (index == 0) {
            return true;
        }
        Segment previous = ((Segment) segments.get(index - 1)).initSection;
        return previous == null || !segment.initSection.uri.equals(previous.uri)
                || !java.util.Objects.equals(segment.initSection.tag, previous.tag);
    }
}
