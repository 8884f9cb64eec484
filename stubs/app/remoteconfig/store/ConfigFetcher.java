// Stand-in for Firebase Remote Config: the fetch side; there is no server here, see FetchRequest.
package app.remoteconfig.store;

import android.content.Context;

import app.configstore.MetadataStore;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ConfigFetcher {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS = TimeUnit.HOURS.toSeconds(12L);
    public final MetadataStore metadata;
    public final HashMap<String, String> headers = new HashMap<>();
    public final ConfigCache fetchedCache = new ConfigCache();
    public final Executor executor;

    public ConfigFetcher(Context context, Executor executor) {
        this.metadata = new MetadataStore(context);
        this.executor = executor;
    }
}
