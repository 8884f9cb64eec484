package holders;

/**
 * Holds the context a helper of the download service works with.
 */
public final class ContextHolder {

    public Object context;
    public final int kind;

    public ContextHolder(Object context) {
        this.context = context;
        this.kind = 0;
    }

    public ContextHolder(int kind) {
        this.kind = kind;
    }
}
