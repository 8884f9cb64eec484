package app.analytics.dispatch;

/**
 * Maps a log type's ordinal to the case of its log channel: error, error kinds, warning kinds,
 * info, debug.
 */
public abstract class OrderingBase {
    public static final int[] cases = {1, 2, 3, 4, 5};
}
