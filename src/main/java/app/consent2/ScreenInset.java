package app.consent2;

/**
 * A display cutout, in pixels from each screen edge.
 */
public final class ScreenInset {
    public Integer top;
    public Integer left;
    public Integer right;
    public Integer bottom;
}
