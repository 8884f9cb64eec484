/*
 * Resumption frame for the runner's transform. It keeps the state, mapper, result holder, channel
 * and value that transform needs across suspensions. On resume it stores the incoming result, sets
 * the sign bit of resultBits and calls transform again with a null mapper and itself.
 */
package coroutine;

import channels.Result;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import suspension.ContinuationImpl;

public final class ChannelContinuation extends ContinuationImpl {

    public final ContinuationRunner runner;
    public StateRef stateRef;
    public Mapper mapper;
    public Result resultHolder;
    public ContinuationRunner channel;
    public Object value;
    public Object result;
    public int resultBits;

    public ChannelContinuation(ContinuationRunner runner, Continuation continuation) {
        super(continuation);
        this.runner = runner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultBits |= Integer.MIN_VALUE;
        Object transformed = this.runner.transform(null, this);
        // This reports whatever transform returned, suspension included.
        return transformed;
    }
}
