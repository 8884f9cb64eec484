package browserviews;

/**
 * Where the user dragged the browser's download button, as fractions (0..1) of the free room
 * across and down its parent; -1 on both axes while the button keeps its layout place.
 */
public final class ButtonPosition {
    public float xPercent = -1.0f;
    public float yPercent = -1.0f;
}
