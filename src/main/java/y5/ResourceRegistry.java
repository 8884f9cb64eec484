package y5;

/** Builds a loader, possibly out of the loaders the factory already has. */
public interface ResourceRegistry {
    r buildLoader(LoaderFactory factory);
}
