package enums;

public abstract class EnumInts {
    /** The ordinal of a constant numbered from 1: 1 gives 0, 2 gives 1 and so on. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
