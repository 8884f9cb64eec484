package completion;

import java.util.concurrent.CancellationException;

import futures.FutureCompleter;
import jobs.DeferredJob;

/**
 * Kind 2: passes a finished job's outcome to the future of the completer.
 */
public final class FutureCompletionHandler {

    public final FutureCompleter completer;
    public final int kind;
    public final DeferredJob job;

    public FutureCompletionHandler(FutureCompleter completer, int kind, DeferredJob job) {
        this.completer = completer;
        this.kind = kind;
        this.job = job;
    }

    public void invoke(Throwable cause) {
        if (cause == null) {
            completer.set(job.result);
        } else if (cause instanceof CancellationException) {
            completer.future.cancel(false);
        } else {
            completer.setException(cause);
        }
    }
}
