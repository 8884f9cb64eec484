package errors;

/** Not enough free space at the destination. */
public class StorageException extends RuntimeException {
    public StorageException(String message) {
        super(message);
    }
}
