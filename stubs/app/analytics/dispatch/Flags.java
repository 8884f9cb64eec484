// Stand-in for Firebase Analytics (measurement) feature flags.
package app.analytics.dispatch;

public final class Flags {
    public static final String TRIGGER_URIS = "trigger_uris";
}
