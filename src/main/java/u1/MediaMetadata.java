package u1;

/**
 * Metadata of the current media item.
 */
public interface MediaMetadata {
}
