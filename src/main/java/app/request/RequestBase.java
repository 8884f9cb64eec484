package app.request;

/**
 * A typed request rule; kind tells what it matches on.
 */
public abstract class RequestBase {
    public final int kind;

    public RequestBase(int kind) {
        this.kind = kind;
    }
}
