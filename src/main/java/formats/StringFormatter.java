package formats;

public final class StringFormatter {
    /** Names a response format value: 1 certificate form, 2 plain form. */
    public static String describe(int format) {
        switch (format) {
            case 1:
                return "CERTIFICATE";
            case 2:
                return "PLAIN";
            default:
                return "null";
        }
    }
}
