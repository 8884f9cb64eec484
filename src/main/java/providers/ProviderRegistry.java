/*
 * Lazily creates a single registry under the class lock. Its provider is a constructor reference,
 * so each request it supplies is a new DefaultRequest.
 */
package providers;

import app.http.RequestProvider;
import app.network.http.DefaultRequest;

/**
 * Holds the request provider used for routed stream addresses.
 */
public final class ProviderRegistry {

    private static ProviderRegistry instance;

    public final RequestProvider provider = DefaultRequest::new;

    private ProviderRegistry() {
    }

    public static synchronized ProviderRegistry getInstance() {
        if (instance == null) {
            instance = new ProviderRegistry();
        }
        return instance;
    }
}
