package suspension;

import coroutines.Continuation;
import intrinsics.CoroutineSingletons;

/**
 * The frame of a suspended call: on resumption it runs the call again from its saved state and
 * hands a final outcome on to the caller's continuation.
 */
public abstract class ContinuationImpl implements Continuation {

    public final Continuation completion;

    public ContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public final void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        if (outcome != CoroutineSingletons.COROUTINE_SUSPENDED && completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
