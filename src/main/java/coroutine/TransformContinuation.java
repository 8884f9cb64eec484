/*
 * Resumption frame for an ObjectWrapper's transform that keeps a SuspendState between suspensions.
 * Each resume records the result, sets the sign bit of resultBits and re-enters
 * transformer.transform with a null mapper and this frame.
 */
package coroutine;

import app.holder.ObjectWrapper;
import coroutines.Continuation;
import flow.internal.SuspendState;
import suspension.ContinuationImpl;

public final class TransformContinuation extends ContinuationImpl {

    public SuspendState state;
    public final ObjectWrapper transformer;
    public Object result;
    public int resultBits;

    public TransformContinuation(ObjectWrapper objectWrapper, Continuation continuation) {
        super(continuation);
        this.transformer = objectWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultBits |= Integer.MIN_VALUE;
        return this.transformer.transform(null, this);
    }
}
