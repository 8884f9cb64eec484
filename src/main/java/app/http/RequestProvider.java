/*
 * Interface for anything that can supply an HttpRequest to perform.
 */
package app.http;

public interface RequestProvider {
    public HttpRequest getRequest();
}
