package formats;

/**
 * The file's format could not be recognised.
 */
public class UnknownFormatException extends Exception {
    public UnknownFormatException(String message) {
        super(message);
    }
}
