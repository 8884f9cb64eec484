package actions;

/**
 * Work put off until the storage permission it needs is granted.
 */
public interface DeferredTask {

    void execute();
}
