/*
 * Wraps a collector so that each emission is checked against the context the flow was collected in
 * before it is passed on. The constructor folds the collecting context once into contextSize. Each
 * call to a folds the emitter's context with InvariantCheck and throws IllegalStateException
 * unless the two numbers match.
 */
package flow.internal;

import coroutine.c_2;
import mc.f_2;
import mc.k_2;

/**
 * Collects into another collector, checking that every emission comes from the collecting context.
 */
public final class SafeFlowCollector implements c_2 {

    public final c_2 collector;
    public final k_2 context;
    private final int contextSize;

    public SafeFlowCollector(c_2 collector, k_2 context) {
        this.collector = collector;
        this.context = context;
        // This is computed once, so every emission is compared with the same number; the fold
        // starts from 0.
        this.contextSize = ((Number) context.k(0, CountElements.COUNTER)).intValue();
    }

    @Override
    public Object a(Object value, f_2 continuation) {
        int matched = ((Number) continuation.getContext().k(0, new InvariantCheck(this))).intValue();
        if (matched != contextSize) {
            throw new IllegalStateException("Flow invariant is violated: flow was collected in " + context + ", but emission happened in " + continuation.getContext());
        }
        // This is reached only after the check passes, and hands value to collector with the
        // caller's continuation.
        return EmitHolder.EMIT_REFERENCE.d(collector, value, continuation);
    }
}
