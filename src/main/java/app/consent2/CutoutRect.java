package app.consent2;

/** One display cutout's bounds, in pixels, as sent with a consent request. */
public final class CutoutRect {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
