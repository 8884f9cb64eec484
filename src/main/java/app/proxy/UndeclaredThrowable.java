package app.proxy;

/**
 * A checked exception that passed through a call that does not declare it.
 */
public class UndeclaredThrowable extends Exception {
    public UndeclaredThrowable(Throwable cause) {
        super(cause);
    }
}
