/*
 * accepts decides whether a filter handles a request from a source URL; process returns the
 * resulting request.
 */
package app.network.http;

import java.net.URL;

import app.http.SerializableRequest;

public interface RequestFilter {
    boolean accepts(URL source, SerializableRequest request);

    SerializableRequest process(URL source, SerializableRequest request);
}
