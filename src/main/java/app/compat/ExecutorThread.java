package app.compat;

/**
 * A plain worker thread, either running a given task or, unnamed task-less, serving as a named
 * holder thread in a group.
 */
public class ExecutorThread extends Thread {
    public ExecutorThread(Runnable runnable) {
        super(runnable);
    }

    public ExecutorThread(ThreadGroup group, String name) {
        super(group, name);
    }
}
