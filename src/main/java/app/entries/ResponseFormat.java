package app.entries;

public class ResponseFormat {
    public static final ResponseFormat DEFAULT = new ResponseFormat();
}
