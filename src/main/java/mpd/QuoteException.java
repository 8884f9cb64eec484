package mpd;

/**
 * An attribute value that a quoted playlist attribute cannot hold (a quote or a line break).
 */
public final class QuoteException extends Exception {

    public QuoteException(String value) {
        super("Value can't be quoted: " + value);
    }
}
