package app.compat;

/**
 * A worker thread: either one that runs a given task, or a named thread in a group whose context
 * class loader others read.
 */
public class ExecutorThread extends Thread {
    public ExecutorThread(Runnable runnable) {
        super(runnable);
    }

    public ExecutorThread(ThreadGroup group, String name) {
        super(group, name);
    }
}
