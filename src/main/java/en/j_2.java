package en;

import java.util.Locale;

public final class j_2 {
    private j_2() {}

    /** The key a value is looked up under: its text, lower case. */
    public static String x0(Object value) {
        return String.valueOf(value).toLowerCase(Locale.ROOT);
    }
}
