/*
 * Resumption frame for FlowOps.zip that keeps a FlowState and a Zipper. Resuming records the
 * result, sets the sign bit of resultBits and calls zip again with null and itself.
 */
package coroutine;

import combine.Zipper;
import coroutines.Continuation;
import state.FlowState;
import suspension.ContinuationImpl;

public final class ZipContinuation extends ContinuationImpl {

    public Object result;
    public FlowState state;
    public int resultBits;
    public Zipper transformer;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultBits |= Integer.MIN_VALUE;
        return FlowOps.zip(null, this);
    }

    public ZipContinuation(Continuation continuation) {
        super(continuation);
    }
}
