/*
 * Wraps a continuation so that resuming it hands the result to a dispatcher instead of running the
 * continuation at once. The context it reports is the continuation's own.
 */
package dispatch;

import jobs.Dispatcher;
import resume.ExecutionContext;
import resume.Resumable;
import resumeimpl.ContextResumable;

/**
 * Resumes the computation through its dispatcher instead of on the resuming thread.
 */
public final class DispatchedResumable implements Resumable {

    public final Dispatcher dispatcher;
    public final ContextResumable continuation;

    public DispatchedResumable(Dispatcher dispatcher, ContextResumable continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public ExecutionContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        // The result is captured in the task, so the continuation runs wherever and whenever the
        // dispatcher runs that task, with the continuation's context passed along.
        dispatcher.dispatch(getContext(), () -> continuation.resumeWith(result));
    }
}
