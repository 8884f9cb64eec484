// Stand-in for the Firebase Remote Config fetch: there is no config server here, so the fetch
// fails and the app keeps its bundled defaults.
package app.mapping;

import app.remoteconfig.store.ConfigFetcher;
import app.tasks.PendingTask;
import app.tasks.TaskContinuation;

import java.util.HashMap;

public final class FetchRequest implements TaskContinuation {
    public final ConfigFetcher fetcher;
    public final long minimumIntervalSeconds;
    public final HashMap<String, String> headers;

    public FetchRequest(ConfigFetcher fetcher, long minimumIntervalSeconds, HashMap<String, String> headers) {
        this.fetcher = fetcher;
        this.minimumIntervalSeconds = minimumIntervalSeconds;
        this.headers = headers;
    }

    @Override
    public PendingTask continueWith(Object previous) {
        return com.bumptech.glide.c_2.q(new java.io.IOException("Remote config server not available"));
    }
}
