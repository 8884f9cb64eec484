package errors;

/**
 * A page (named by its URL) that could not be parsed, with the cause when there is one.
 */
public class ErrorResult extends BaseResult {
    public ErrorResult(String url) {
        super(url);
    }

    public ErrorResult(String url, Throwable cause) {
        super(url, cause);
    }
}
