package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.function.Function;

/**
 * Future helpers: an immediate future, a transformation step and a completion callback.
 */
public final class FutureUtils {
    public static ImmediateFuture l0(Object value) {
        return new ImmediateFuture(value);
    }

    /**
     * The future of function applied to input's value, on executor. A function returning a
     * future is chained; a failure of input or function fails the result.
     */
    public static zv0 r0(zv0 input, Function function, Executor executor) {
        zv0 output = new zv0();
        input.addListener(() -> {
            if (input.error != null) {
                output.setException(input.error);
                return;
            }
            try {
                Object result = function.apply(input.value);
                if (result instanceof zv0) {
                    zv0 next = (zv0) result;
                    next.addListener(() -> output.complete(next.value, next.error), Runnable::run);
                } else {
                    output.set(result);
                }
            } catch (RuntimeException e) {
                output.setException(e);
            }
        }, executor);
        return output;
    }

    /** Tells callback the outcome of future, on executor. */
    public static void v0(zv0 future, rw0 callback, Executor executor) {
        future.addListener(() -> {
            if (future.error != null) {
                callback.w(future.error);
            } else {
                callback.i(future.value);
            }
        }, executor);
    }
}
