/*
 * Context that stores a Throwable next to a wrapped k_2. Each k_2 method, f, g, j and k, answers
 * from the wrapped context unchanged.
 */
package flow.internal;

import mc.i;
import mc.j_2;
import mc.k_2;

import uc.p_2;

public final class FailedContext implements k_2 {

    /**
     * Only stored here; none of the overrides below read it.
     */
    public final Throwable cause;

    public final k_2 context;

    public FailedContext(Throwable cause, k_2 context) {
        this.cause = cause;
        this.context = context;
    }

    @Override
    public final k_2 f(k_2 context) {
        return this.context.f(context);
    }

    @Override
    public final i g(j_2 key) {
        return context.g(key);
    }

    @Override
    public final k_2 j(j_2 key) {
        return context.j(key);
    }

    @Override
    public final Object k(Object initial, p_2 operation) {
        return context.k(initial, operation);
    }
}
