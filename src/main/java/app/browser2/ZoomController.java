package app.browser2;

/**
 * Pinch-zoom state of a page: scaling while a pinch is under way, justScaled once one has ended
 * (a tap right after a pinch is not taken as a click).
 */
public final class ZoomController {
    public boolean scaling;
    public boolean justScaled;

    /** A new pinch starts: the mark of the previous one no longer applies. */
    public void onScaleStart() {
        justScaled = false;
    }
}
