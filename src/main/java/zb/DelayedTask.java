package zb;

/** Work that runs once after a delay. */
public interface DelayedTask {
    void schedule(long delayMillis);
}
