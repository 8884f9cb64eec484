/*
 * Wraps the given track groups in order: v is fixed at their count, b reads one by index, and two
 * instances are equal when their groups match element by element.
 */
package n2;

import java.util.Arrays;

import u1.TrackGroup;

/**
 * The track groups a media period exposes; v is their count.
 */
public final class h1_2 {
    public final int v;
    private final TrackGroup[] groups;

    public h1_2(TrackGroup... groups) {
        this.groups = groups;
        this.v = groups.length;
    }

    public TrackGroup b(int index) {
        // An index outside 0 to v - 1 throws ArrayIndexOutOfBoundsException.
        return groups[index];
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof h1_2 && Arrays.equals(groups, ((h1_2) o).groups);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(groups);
    }
}
