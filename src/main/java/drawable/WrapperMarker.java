package drawable;

/**
 * Marks a drawable that already handles tinting itself, so it is not wrapped again.
 */
public interface WrapperMarker {
}
