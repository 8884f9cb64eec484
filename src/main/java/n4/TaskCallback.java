package n4;

/**
 * Carries an object to the code that calls back with it. Kind 18, the only one created, carries
 * the download whose DASH playlist is written.
 */
public final class TaskCallback {

    public final Object target;
    public final int kind;

    public TaskCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
