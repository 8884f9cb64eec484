/*
 * Hands each result or failure it gets on to the wrapped callback unchanged, so a future's outcome
 * reaches that callback through rw0.
 */
package com.google.android.gms.internal.ads;

/** Kind 0: passes a future's outcome on to the callback. */
public final class CallbackRelay implements rw0 {
    public final BackgroundResultCallback callback;
    public final int kind;

    public CallbackRelay(BackgroundResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void i(Object result) {
        callback.i(result);
    }

    @Override
    public void w(Throwable error) {
        callback.w(error);
    }
}
