// Stand-in for Firebase Analytics (measurement): a trigger URI to register and its id.
package app.analytics.dispatch;

public final class TriggerUri {
    public final int id;
    public final String uri;
    public final long value;

    public TriggerUri(int id, String uri, long value) {
        this.id = id;
        this.uri = uri;
        this.value = value;
    }
}
