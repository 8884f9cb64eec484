/*
 * Shared executors for task callbacks: one backed by the main looper, one direct, and one general
 * TaskExecutor.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import executors.TaskExecutor;
import media.muxer.HandlerExecutor;
import support.DirectExecutor;

/**
 * The executors task listeners and continuations run on.
 */
public final class TaskExecutors {

    /**
     * The Handler is bound to the main looper, so work it posts runs on the UI thread.
     */
    public static final HandlerExecutor MAIN_THREAD = new HandlerExecutor(0, new Handler(Looper.getMainLooper()));

    public static final DirectExecutor IMMEDIATE = new DirectExecutor();

    public static final TaskExecutor executor = new TaskExecutor();
}
