package shapes;

/** What a layout's shape is fitted to; the layout code reads it through its own subclasses. */
public interface ShapeFitter {
    /** Starts a new outline at (0, startY); its shadow sweeps shadowSweepAngle from shadowStartAngle. */
    void reset(float startY, float shadowStartAngle, float shadowSweepAngle);

    void lineTo(float x, float y);
}
