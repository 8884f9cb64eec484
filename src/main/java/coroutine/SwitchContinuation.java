/*
 * Resumption frame for a StateMachine. Each resume stores the incoming result, sets the sign bit
 * of resultBits and calls source.apply again with itself, while state and value are kept between
 * steps.
 */
package coroutine;

import coroutines.Continuation;
import suspension.ContinuationImpl;

public final class SwitchContinuation extends ContinuationImpl {
    public StateMachine state;
    public final StateMachine source;
    public Object value;
    public Object result;
    public int resultBits;

    public SwitchContinuation(StateMachine stateMachine, Continuation continuation) {
        super(continuation);
        this.source = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultBits |= Integer.MIN_VALUE;
        return this.source.apply(null, this);
    }
}
