package app.helpers;

import android.os.Handler;
import android.os.Looper;

import app.exec.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's main-thread handler and its shared background executor.
 */
public final class AppThreads {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler handler = mainHandler;
    public static final ExecutorService executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 30L,
            TimeUnit.SECONDS, new java.util.concurrent.SynchronousQueue<Runnable>(), new NamedThreadFactory("appThreads", 0));

    /** Runs the task on a background thread. */
    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /** Queues the task on the main thread. */
    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Runs the task at once when already on the main thread, otherwise queues it there. */
    public static void postToUi(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
