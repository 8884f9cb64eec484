/*
 * Runs a two-argument block once with a receiver, passing this object in as its continuation. A
 * direct result, or a thrown error wrapped in Failure, goes on to completion.
 */
package starters;

import functions.TwoArgFunction;
import resume.ExecutionContext;
import resume.Resumable;
import results.Failure;
import suspension.CoroutineState;

/**
 * As RestrictedStarter, in the context of the completion.
 */
public final class ContextStarter implements Resumable {

    public final Resumable completion;
    public final ExecutionContext context;
    public final TwoArgFunction block;
    public final Object receiver;
    public boolean started;

    public ContextStarter(Resumable completion, ExecutionContext context, TwoArgFunction block, Object receiver) {
        this.completion = completion;
        this.context = context;
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public ExecutionContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        // After the first call, every resume forwards its result unchanged, as when the block
        // resumes this object after suspending.
        if (started) {
            completion.resumeWith(result);
            return;
        }
        started = true;
        Object outcome;
        try {
            outcome = block.invoke(receiver, this);
            // When the block suspends, completion is not resumed here; that waits for a later
            // resume.
            if (outcome == CoroutineState.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable error) {
            outcome = new Failure(error);
        }
        completion.resumeWith(outcome);
    }
}
