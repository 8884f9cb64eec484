package app.checks;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import app.http.SerializableRequest;

/**
 * Rewrites the query of a request's address.
 */
public final class Checks {

    private Checks() {
    }

    /**
     * The request with the query replaced (null or empty removes it); the headers are kept. An
     * address that cannot be rebuilt leaves the request as it was.
     */
    public static SerializableRequest withQuery(URL url, SerializableRequest request, String query) {
        try {
            URI uri = url.toURI();
            String rebuilt = uri.getScheme() + ":"
                    + (uri.getRawAuthority() == null ? "" : "//" + uri.getRawAuthority())
                    + (uri.getRawPath() == null ? "" : uri.getRawPath())
                    + (uri.getRawFragment() == null ? "" : "#" + uri.getRawFragment());
            // The query is already encoded, so it is appended as it is.
            int hash = rebuilt.indexOf('#');
            String base = hash < 0 ? rebuilt : rebuilt.substring(0, hash);
            String fragment = hash < 0 ? "" : rebuilt.substring(hash);
            String result = query == null || query.isEmpty() ? base + fragment : base + "?" + query + fragment;
            return new SerializableRequest(result, request);
        } catch (URISyntaxException e) {
            return request;
        }
    }
}
