// Stand-in for Firebase Analytics (measurement) logging: wraps a value for a log message.
package app.analytics.dispatch;

public final class ImmutableMapBase {
    public final String value;

    public ImmutableMapBase(String value) {
        this.value = value;
    }

    public static ImmutableMapBase wrap(String value) {
        return new ImmutableMapBase(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
