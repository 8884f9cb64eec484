package errors;

/**
 * Failure of a media page parser: thrown by the parsers, or returned by their error factories
 * for the caller to throw.
 */
public class BaseResult extends Exception {
    public BaseResult(String message) {
        super(message);
    }

    public BaseResult(String message, Throwable cause) {
        super(message, cause);
    }
}
