/*
 * Appends longs to a backing array that doubles its length whenever it is full.
 */
package com.google.android.gms.internal.ads;

import java.util.Arrays;

/**
 * A growable list of longs.
 */
public final class LongList {
    private long[] values;
    public int size;

    public LongList(int capacity) {
        // The array gets at least one slot, so doubling a full array never leaves it at length
        // zero when the capacity is 0.
        values = new long[Math.max(1, capacity)];
    }

    public void a(long value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }
}
