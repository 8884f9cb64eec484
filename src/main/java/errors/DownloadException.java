package errors;

/**
 * A download failure with the code that tells the user what went wrong (see DownloadErrors).
 */
public class DownloadException extends Exception {

    /** Code of an HTTP status the download cannot handle. */
    public static final int UNHANDLED_HTTP_CODE = 1002;

    public final int code;
    public final String message;
    public final String detail;
    public final int httpStatus;

    public DownloadException(String message, int code) {
        super(message);
        this.code = code;
        this.message = message;
        this.detail = message;
        this.httpStatus = 0;
    }

    public DownloadException(int code) {
        this("", code);
    }

    /**
     * A response with an HTTP status the download cannot use; the detail, like the message, is the
     * text that is stored with the download (subCode is not kept).
     */
    public DownloadException(int httpStatus, int subCode, String message) {
        super(message);
        this.code = UNHANDLED_HTTP_CODE;
        this.message = message;
        this.detail = message;
        this.httpStatus = httpStatus;
    }
}
