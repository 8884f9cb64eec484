package yf;

/** A value that cannot be quoted for the output it is written to. */
public class QuoteException extends Exception {
    public QuoteException(String message) {
        super(message);
    }
}
