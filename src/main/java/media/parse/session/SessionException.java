package media.parse.session;

/**
 * A DASH manifest that cannot be downloaded: reason 1 is a live manifest or a segment list of
 * unknown length, reason 2 a representation without a base address.
 */
public final class SessionException extends Exception {

    public final int reason;

    public SessionException(int reason) {
        super(x.TextBuilder.describe(reason));
        this.reason = reason;
    }
}
