package loading;

/**
 * Where image source loaders are registered; a ResourceRegistry builds its loader from it.
 */
public final class LoaderFactory {
    public final java.util.ArrayList<ResourceLoader> loaders = new java.util.ArrayList<>();
}
