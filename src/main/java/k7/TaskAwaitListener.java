package k7;

import cancellable.CancellableContinuation;

import tasks.TaskImpl;

/**
 * Hands a finished task on: its result, or its failure (a cancellation included) as the
 * exception, resumes the waiting continuation (target).
 */
public final class TaskAwaitListener {
    public final Object target;

    public TaskAwaitListener(Object target) {
        this.target = target;
    }

    public void onComplete(TaskImpl task) {
        Exception exception = task.getException();
        Object value;
        if (exception != null) {
            value = exception;
        } else if (task.canceled) {
            value = new java.util.concurrent.CancellationException("Task " + task + " was cancelled normally.");
        } else {
            value = task.getResult();
        }
        ((CancellableContinuation) target).resumeWith(value);
    }
}
