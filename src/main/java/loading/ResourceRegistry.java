/*
 * Builds one ResourceLoader from the loaders registered in a LoaderFactory.
 */
package loading;

public interface ResourceRegistry {
    ResourceLoader createFetcher(LoaderFactory factory);
}
