// Stand-in for the Glide image loader (not served): the factory that loader
// registrations build their loaders with.
package app.loader;

public final class LoaderFactory {
}
