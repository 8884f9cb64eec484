package androidx.datastore.preferences.protobuf;

/**
 * A file or storage operation that failed, with the message to show; kind 0 is a file error.
 */
public final class i1_2 extends RuntimeException {

    public final int kind;

    public i1_2(String message) {
        this(message, 0);
    }

    public i1_2(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
