/*
 * The static initializer passes the shared EmitReference through FunctionCasts.a with 3, then
 * exposes it as EMIT_REFERENCE.
 */
package flow.internal;

import uc.EmitFunction;

import vc.FunctionCasts;

public abstract class EmitHolder {

    public static final EmitFunction EMIT_REFERENCE;

    static {
        EmitReference reference = EmitReference.INSTANCE;
        FunctionCasts.a(3, reference);
        EMIT_REFERENCE = reference;
    }
}
