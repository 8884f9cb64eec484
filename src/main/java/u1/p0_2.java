package u1;

/**
 * The media item being played.
 */
public interface p0_2 {
}
