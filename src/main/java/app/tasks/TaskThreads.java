/*
 * Holds a single MainThreadExecutor, shared through a static field.
 */
package app.tasks;

import app.mainthread.MainThreadExecutor;

public abstract class TaskThreads {
    public static final MainThreadExecutor main = new MainThreadExecutor();
}
