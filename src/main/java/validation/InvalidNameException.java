package validation;

/**
 * A new file name that cannot be used; the message says why, for the name field.
 */
public final class InvalidNameException extends Exception {

    public InvalidNameException(String message) {
        super(message);
    }
}
