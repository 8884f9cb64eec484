package e2;

/**
 * Told when the device clock was brought in step with network time (b), for the stream source a.
 */
public final class NtpSyncCallback {
    public final h_2 a;

    public NtpSyncCallback(h_2 a) {
        this.a = a;
    }

    /** The clock offset is known now: the source goes on with its manifest. */
    public void b() {
        a.x(true);
    }
}
