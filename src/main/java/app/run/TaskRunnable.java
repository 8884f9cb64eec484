package app.run;

import java.util.ArrayList;

import app.work.WorkScheduler;

/**
 * Kind 26: runs the work waiting in the scheduler, in the order it was added.
 */
public final class TaskRunnable implements Runnable {

    public final WorkScheduler scheduler;
    public final int kind;

    public TaskRunnable(WorkScheduler scheduler, int kind) {
        this.scheduler = scheduler;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList<Runnable> work;
        synchronized (scheduler.pending) {
            work = new ArrayList<>(scheduler.pending);
            scheduler.pending.clear();
        }
        for (Runnable each : work) {
            each.run();
        }
    }
}
