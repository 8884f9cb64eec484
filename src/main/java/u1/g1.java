package u1;

import java.util.Arrays;

/**
 * A group of tracks holding the same content in different formats.
 */
public final class g1 {
    public final s_2[] formats;

    public g1(s_2... formats) {
        this.formats = formats;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof g1 && Arrays.equals(formats, ((g1) o).formats);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(formats);
    }
}
