package flow.internal;

import uc.q_2;

import vc.r;

public abstract class EmitHolder {

    /**
     * Set once in the static block; every reader shares this single instance.
     */
    public static final q_2 EMIT_REFERENCE;

    static {
        EmitReference reference = EmitReference.INSTANCE;
        r.a(3, reference);
        EMIT_REFERENCE = reference;
    }
}
