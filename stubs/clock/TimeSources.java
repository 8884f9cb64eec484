// Stand-in for Firebase transport's clocks: the wall clock.
package clock;

public final class TimeSources {
    public static final TimeSource DEFAULT = System::currentTimeMillis;
}
