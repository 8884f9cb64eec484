package x5;

/**
 * The rounding of one corner of a shape, in pixels.
 */
public final class d_2 {
    public final float size;

    public d_2(float size) {
        this.size = size;
    }
}
