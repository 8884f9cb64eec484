package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * An executor that returns a future for each task it runs.
 */
public interface ys extends Executor {
    default zv0 b(Callable task) {
        zv0 future = new zv0();
        execute(() -> {
            try {
                future.set(task.call());
            } catch (Exception e) {
                future.setException(e);
            }
        });
        return future;
    }
}
