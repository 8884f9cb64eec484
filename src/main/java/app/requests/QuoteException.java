package app.requests;

/**
 * A record layout that cannot be built; code tells why, name is the column concerned.
 */
public final class QuoteException extends Exception {
    public final int code;
    public final String name;

    public QuoteException(int code, String name, String message) {
        super(message != null ? message : "Layout error " + code + " at column " + name);
        this.code = code;
        this.name = name;
    }

    public static QuoteException create(int code, String name, String message) {
        return new QuoteException(code, name, message);
    }
}
