/*
 * Function reference whose d forwards collector, value and continuation to collector.a. The
 * continuation is cast to mc.f_2. INSTANCE carries arity 3 and the JVM descriptor of emit.
 */
package flow.internal;

import coroutine.c_2;

import uc.EmitFunction;

public final class EmitReference extends vc.FunctionReference implements EmitFunction {

    public static final EmitReference INSTANCE = new EmitReference(3, c_2.class, "emit",
            "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public final Object d(c_2 collector, Object value, Object continuation) {
        return collector.a(value, (mc.f_2) continuation);
    }

    public EmitReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
