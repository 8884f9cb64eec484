/*
 * Adapts a ValueProducer to both Callable and Runnable, and kind is only stored.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;

/** Kind 4: asks the source for its value. */
public final class ValueProducerTask implements Callable, Runnable {
    public final ValueProducer source;
    public final int kind;

    public ValueProducerTask(ValueProducer source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        return source.a();
    }

    @Override
    public void run() {
        try {
            // run discards the value and wraps any checked failure in a RuntimeException, since
            // run cannot throw it.
            source.a();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
