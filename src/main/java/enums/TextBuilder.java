package enums;

/**
 * Values of the app's int-coded enumerations, which count from 1: the position of a value among
 * its constants is the value less one.
 */
public final class TextBuilder {

    private TextBuilder() {
    }

    public static int ordinal(int value) {
        return value - 1;
    }

    public static int typeOf(int value) {
        return value - 1;
    }

    /** How the download dialogs act: choice 1 asks the user, choice 2 downloads at once. */
    public static int resolveMode(int choice) {
        return choice - 1;
    }

    public static boolean isSame(int value, int other) {
        return value == other;
    }

    /** The value for display, as the number it is coded with. */
    public static Object wrap(int value) {
        return Integer.valueOf(value);
    }

    /** The first count values of an enumeration: 1 to count. */
    public static int[] heightLevels(int count) {
        int[] levels = new int[count];
        for (int i = 0; i < count; i++) {
            levels[i] = i + 1;
        }
        return levels;
    }
}
