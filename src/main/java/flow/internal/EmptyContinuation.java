/*
 * Continuation singleton that discards whatever result e receives and reports CombinedContext.v as
 * its context.
 */
package flow.internal;

import mc.f_2;
import mc.k_2;
import mc.CombinedContext;

public final class EmptyContinuation implements f_2 {

    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final void e(Object result) {
    }

    @Override
    public final k_2 getContext() {
        return CombinedContext.v;
    }
}
