package yf;

/**
 * Writing the playlist of a downloaded stream failed; reason tells why.
 */
public final class SourceException extends Exception {

    public final Object reason;

    public SourceException(Object reason) {
        super(String.valueOf(reason));
        this.reason = reason;
    }
}
