/*
 * Maps the fetch error codes 1 to 5 to fixed names for logs.
 */
package model;

/**
 * Names of the codes a media page fetch fails with.
 */
public final class ErrorNames {

    private ErrorNames() {
    }

    public static String describe(int errorCode) {
        switch (errorCode) {
            case 1:
                return "NO_CONTENT";
            case 2:
                return "PARSE_ERROR";
            case 3:
                return "IO_ERROR";
            case 4:
                return "HTTP_ERROR";
            case 5:
                return "UNSUPPORTED_URL";
            default:
                // Any other code keeps its number, so 7 gives UNKNOWN(7).
                return "UNKNOWN(" + errorCode + ")";
        }
    }
}
