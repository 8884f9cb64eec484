// Stand-in for Firebase Remote Config: keeps the bundled defaults and an active value cache on
// the device; no server is reached, so fetches fail and the defaults stay in force.
package app.remoteconfig;

import android.content.Context;

import app.configstore.MetadataStore;
import app.helpers.AppHelpers;
import app.remoteconfig.store.ConfigCache;
import app.remoteconfig.store.ConfigFetcher;
import app.remoteconfig.store.ConfigValueReader;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class RemoteConfig {
    public static RemoteConfig instance;
    public final Context context;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final ConfigCache activeCache = new ConfigCache();
    public final ConfigCache defaultsCache = new ConfigCache();
    public final ConfigFetcher fetcher;
    public final MetadataStore metadata;
    public final ConfigValueReader valueReader;

    public RemoteConfig(Context context) {
        this.context = context;
        this.fetcher = new ConfigFetcher(context, executor);
        this.metadata = fetcher.metadata;
        this.valueReader = new ConfigValueReader(activeCache, defaultsCache);
    }

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig(AppHelpers.application);
        }
        return instance;
    }
}
