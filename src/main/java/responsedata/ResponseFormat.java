package responsedata;

/** The form a response body is expected in; DEFAULT is the only one the app reads. */
public final class ResponseFormat {
    public static final ResponseFormat DEFAULT = new ResponseFormat();
}
