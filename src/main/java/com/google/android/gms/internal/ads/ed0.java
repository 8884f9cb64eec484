package com.google.android.gms.internal.ads;

/** Kind 0: passes a future's outcome on to the callback. */
public final class ed0 implements rw0 {
    public final dn0 callback;
    public final int kind;

    public ed0(dn0 callback, int kind) {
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
