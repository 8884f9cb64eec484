package com.google.android.gms.internal.ads;

import java.util.Random;

/**
 * A per-thread value made on first use; kind 8, the only one created, holds a Random.
 */
public final class PerThreadRandom extends ThreadLocal {

    public final int kind;

    public PerThreadRandom(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        switch (kind) {
            case 8:
                return new Random();
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
