package media;

public abstract class Messages {
    /** prefix, the value, then suffix. */
    public static String join(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
