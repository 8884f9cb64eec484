/*
 * An HttpRequest whose user agent is set at construction to the default that Checks supplies.
 */
package app.network.http;

import app.http.HttpRequest;

import app.util.Checks;

public final class DefaultRequest extends HttpRequest {
    public DefaultRequest() {
        this.userAgent = Checks.defaultUserAgent();
    }
}
