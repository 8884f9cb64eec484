package ordinals;

public final class Ordinals {

    /**
     * Theme values are stored 1-based (1 follow system, 2 light, 3 dark): the ordinal is one less.
     */
    public static int ordinal(int value) {
        return value - 1;
    }
}
