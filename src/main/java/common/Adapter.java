package common;

import java.util.ArrayList;
import java.util.List;

import app.tasks.PendingTask;
import app.tasks.TaskContinuation;

/**
 * Holds target for one use; kind picks it. 0: target is the writer a serializer writes to.
 * 9: target is a list of tasks, and as a continuation it gives their results once all
 * succeeded (the first failure or cancellation wins otherwise).
 */
public final class Adapter implements TaskContinuation {

    public final Object target;
    public final int kind;

    public Adapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public PendingTask continueWith(Object value) {
        PendingTask next = new PendingTask();
        switch (kind) {
            case 9: {
                ArrayList results = new ArrayList();
                for (Object each : (List) target) {
                    PendingTask task = (PendingTask) each;
                    if (task.canceled) {
                        next.cancel();
                        return next;
                    }
                    if (!task.isSuccessful()) {
                        next.setException(task.getException());
                        return next;
                    }
                    results.add(task.getResult());
                }
                next.setResult(results);
                break;
            }
            default:
                throw new IllegalStateException("Adapter of kind " + kind + " is no continuation");
        }
        return next;
    }
}
