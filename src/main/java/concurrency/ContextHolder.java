package concurrency;

/**
 * The job of a scope; a job with a parent ends with it.
 */
public final class ContextHolder {
    public final ContextHolder parent;

    public ContextHolder(ContextHolder parent) {
        this.parent = parent;
    }
}
