package utils;

/** A failed argument check. */
public class CheckException extends IllegalArgumentException {
    public CheckException(String message) {
        super(message);
    }
}
