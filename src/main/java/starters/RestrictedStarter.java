package starters;

import functions.TwoArgFunction;
import resume.EmptyExecutionContext;
import resume.ExecutionContext;
import resume.Resumable;
import results.Failure;
import suspension.CoroutineState;

/**
 * Starts a block that is no state machine of its own, in the empty context: resuming it the
 * first time runs the block, and its outcome (unless it suspended) resumes completion.
 */
public final class RestrictedStarter implements Resumable {

    public final Object receiver;
    public final Resumable completion;
    public final TwoArgFunction block;
    public boolean started;

    public RestrictedStarter(Object receiver, Resumable completion, TwoArgFunction block) {
        this.receiver = receiver;
        this.completion = completion;
        this.block = block;
    }

    @Override
    public ExecutionContext getContext() {
        return EmptyExecutionContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        if (started) {
            completion.resumeWith(result);
            return;
        }
        started = true;
        Object outcome;
        try {
            outcome = block.invoke(receiver, this);
            if (outcome == CoroutineState.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable error) {
            outcome = new Failure(error);
        }
        completion.resumeWith(outcome);
    }
}
