package resumeimpl;

import functions.TwoArgFunction;
import resume.ExecutionContext;
import resume.Resumable;
import results.Failure;
import suspension.CoroutineState;

/**
 * A suspendable block compiled as a state machine: invokeSuspend runs it up to its next
 * suspension (returning COROUTINE_SUSPENDED) or to its end; the outcome then resumes completion.
 */
public abstract class BaseResumable implements Resumable, TwoArgFunction {

    public final Resumable completion;

    public BaseResumable(Resumable completion) {
        this.completion = completion;
    }

    /**
     * A fresh instance of this block, bound to receiver and completing completion.
     */
    public abstract Resumable create(Object receiver, Resumable completion);

    public abstract Object invokeSuspend(Object result) throws Throwable;

    @Override
    public ExecutionContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == CoroutineState.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable error) {
            outcome = new Failure(error);
        }
        completion.resumeWith(outcome);
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        ((BaseResumable) create(receiver, (Resumable) completion)).resumeWith(null);
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
