// Stand-in for Firebase Remote Config: activates a fetched snapshot by copying it into the active
// cache; the result tells whether anything was activated.
package app.remoteconfig;

import app.remoteconfig.store.ConfigSnapshot;
import app.tasks.PendingTask;
import app.tasks.TaskContinuation;

public final class ConfigContinuation implements TaskContinuation {
    public final RemoteConfig config;

    public ConfigContinuation(RemoteConfig config) {
        this.config = config;
    }

    @Override
    public PendingTask continueWith(Object value) {
        ConfigSnapshot fetched = (ConfigSnapshot) value;
        if (fetched == null) {
            return com.bumptech.glide.c_2.r(Boolean.FALSE);
        }
        config.activeCache.put(fetched);
        return com.bumptech.glide.c_2.r(Boolean.TRUE);
    }
}
