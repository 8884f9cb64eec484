package formats;

public final class FormatNames {
    /** Names a document format value: 1 text, 2 stream. */
    public static String nameOf(int format) {
        switch (format) {
            case 1:
                return "TEXT";
            case 2:
                return "STREAM";
            default:
                return "null";
        }
    }
}
