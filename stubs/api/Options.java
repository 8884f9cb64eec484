// Stand-in for Google Play services' API options: the options an API client is built with.
package api;

public interface Options {
}
