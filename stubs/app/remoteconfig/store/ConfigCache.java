// Stand-in for Firebase Remote Config: holds the latest snapshot of one kind (active, defaults or
// fetched) in memory.
package app.remoteconfig.store;

import app.tasks.PendingTask;

public final class ConfigCache {
    public volatile ConfigSnapshot snapshot;

    public ConfigSnapshot current() {
        return snapshot;
    }

    public PendingTask put(ConfigSnapshot value) {
        snapshot = value;
        return com.bumptech.glide.c_2.r(value);
    }

    public PendingTask load() {
        return com.bumptech.glide.c_2.r(snapshot);
    }
}
