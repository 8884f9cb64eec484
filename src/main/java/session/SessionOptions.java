package session;

/**
 * How a session stores its state; DEFAULT keeps it in memory only.
 */
public final class SessionOptions {
    public static final SessionOptions DEFAULT = new SessionOptions(false);

    public final boolean persistent;

    public SessionOptions(boolean persistent) {
        this.persistent = persistent;
    }
}
