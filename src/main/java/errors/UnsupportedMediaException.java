package errors;

/**
 * The downloaded tracks cannot be joined into one file: an unsupported format to the conversion
 * task that merges them.
 */
public final class UnsupportedMediaException extends formats.UnsupportedFormatException {
    public UnsupportedMediaException(String detail) {
        super(detail);
    }
}
