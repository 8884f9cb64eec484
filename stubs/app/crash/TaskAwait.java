// Stand-in for Firebase Crashlytics: waits (at most 4 s) for a crash task to finish.
package app.crash;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.tasks.PendingTask;

public final class TaskAwait {

    public static void await(PendingTask task) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        task.whenDone(Runnable::run, latch::countDown);
        latch.await(4, TimeUnit.SECONDS);
    }
}
