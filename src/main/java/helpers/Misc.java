package helpers;

public abstract class Misc {
    /** The name of a constant for messages. */
    public static String nameOf(int value) {
        return Integer.toString(value);
    }

    /** Checks that a listener taken from a list is there (throws NullPointerException if not). */
    public static void consume(Object value) {
        value.getClass();
    }
}
