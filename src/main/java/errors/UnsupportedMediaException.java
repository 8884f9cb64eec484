package errors;

/**
 * The downloaded tracks cannot be joined into one file.
 */
public final class UnsupportedMediaException extends Exception {
    public UnsupportedMediaException(String message) {
        super(message != null ? message : "These tracks cannot be merged");
    }
}
