// Stand-in for Firebase Analytics' measurement client: collection is enabled unless the config
// disables it.
package app.analytics.dispatch;

public final class AnalyticsScion {
    public final Config config = new Config();
    public boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public static final class Config {
        public boolean disabled;

        public boolean isDisabled() {
            return disabled;
        }
    }
}
