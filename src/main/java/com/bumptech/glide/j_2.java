package com.bumptech.glide;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The custom keys of the current session: w holds the keys, marked while they changed since the
 * last write; x the pending write task; y the writer and session (WriterContext); v whether the
 * keys are the internal ones.
 */
public final class j_2 {

    public final Object v;
    public final AtomicMarkableReference w;
    public final AtomicReference x = new AtomicReference();
    public Object y;

    public j_2(boolean internal, Object keys) {
        this.v = internal;
        this.w = new AtomicMarkableReference(keys, false);
    }
}
