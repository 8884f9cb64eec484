package flow.internal;

/**
 * What a transform saved when it suspended: the value it was working on.
 */
public final class SuspendState {

    public final Object value;

    public SuspendState(Object value) {
        this.value = value;
    }
}
