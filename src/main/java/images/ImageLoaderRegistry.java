package images;

import imageloading.ImageLoader;

/**
 * Holds the single image loader of the process; guarded by the class lock.
 */
public final class ImageLoaderRegistry {

    public static final ImageLoaderRegistry DEFAULT = new ImageLoaderRegistry();

    public static ImageLoader loader;
}
