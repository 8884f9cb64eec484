package hls;

/**
 * A parse failure with a numeric reason code and the URL (or text) it was found in.
 */
public class QuoteException extends Exception {
    public final String url;
    public final int code;

    public QuoteException(String url, int code) {
        super("code " + code + (url != null ? " in " + url : ""));
        this.url = url;
        this.code = code;
    }

    public QuoteException(String url, int code, String detail) {
        super("code " + code + (url != null ? " in " + url : "") + (detail != null ? ": " + detail : ""));
        this.url = url;
        this.code = code;
    }

    public static QuoteException create(int code, String url, String detail) {
        return new QuoteException(url, code, detail);
    }
}
