package app.text;

/**
 * Finishes texts built piece by piece.
 */
public final class Formatter {

    private Formatter() {
    }

    public static String appendAndBuild(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
