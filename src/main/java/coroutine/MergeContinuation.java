/*
 * Resumption frame for FlowOps.merge. On resume it saves the result, sets the sign bit of
 * resultBits and calls merge again with null for both leading arguments and itself.
 */
package coroutine;

import coroutines.Continuation;
import state.FlowState;
import suspension.ContinuationImpl;

public final class MergeContinuation extends ContinuationImpl {
    public FlowState state;
    public Object result;
    public int resultBits;

    public MergeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultBits |= Integer.MIN_VALUE;
        return FlowOps.merge(null, null, this);
    }
}
