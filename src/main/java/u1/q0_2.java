package u1;

/**
 * A media item to play.
 */
public interface q0_2 {
}
