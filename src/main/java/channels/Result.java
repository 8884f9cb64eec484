package channels;

/**
 * What a channel receive gave: a value, or the cause the channel was closed with.
 */
public final class Result {

    public final Object value;
    public final Throwable closeCause;

    public Result(Object value, Throwable closeCause) {
        this.value = value;
        this.closeCause = closeCause;
    }

    public boolean isClosed() {
        return closeCause != null;
    }
}
