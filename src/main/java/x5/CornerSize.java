package x5;

/**
 * The rounding of one corner of a shape, in pixels.
 */
public final class CornerSize {
    public final float size;

    public CornerSize(float size) {
        this.size = size;
    }
}
