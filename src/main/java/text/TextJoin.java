package text;

/**
 * Joins a number and its unit for display.
 */
public final class TextJoin {

    private TextJoin() {
    }

    public static String join(String number, String unit) {
        return number + " " + unit;
    }
}
