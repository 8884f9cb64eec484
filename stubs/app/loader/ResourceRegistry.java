// Stand-in for the Glide image loader (not served): a registration that builds one
// model loader.
package app.loader;

public interface ResourceRegistry {

    ModelLoader createEncoder(LoaderFactory factory);
}
