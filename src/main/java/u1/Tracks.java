package u1;

/**
 * The tracks of the current media.
 */
public interface Tracks {
}
