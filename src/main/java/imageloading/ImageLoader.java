package imageloading;

/**
 * The process-wide image loader instance; the first one made is kept in ImageLoaderRegistry.
 */
public class ImageLoader {
}
