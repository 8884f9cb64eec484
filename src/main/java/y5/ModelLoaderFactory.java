package y5;

/**
 * Makes a loader, possibly from the loaders the factory already knows.
 */
public interface ModelLoaderFactory {

    r m1(MultiModelLoaderFactory multiFactory);
}
