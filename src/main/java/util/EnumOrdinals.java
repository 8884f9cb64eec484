package util;

/**
 * Maps the ordinal of the AdChoices corner setting (0 top left to 3 bottom right) to its switch
 * case; -1 for anything else.
 */
public abstract class EnumOrdinals {
    public static int ordinal(int value) {
        return value >= 0 && value <= 3 ? value : -1;
    }
}
