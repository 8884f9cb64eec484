package n2;

import java.util.Arrays;

import u1.g1;

/**
 * The track groups a media period exposes; v is their count.
 */
public final class h1_2 {
    public final int v;
    private final g1[] groups;

    public h1_2(g1... groups) {
        this.groups = groups;
        this.v = groups.length;
    }

    public g1 b(int index) {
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
