package com.google.android.gms.internal.ads;

import java.util.ArrayList;

/**
 * A pool of byte arrays for stream buffers, so reading images does not allocate a new buffer
 * each time.
 */
public final class zd0 {

    public final ArrayList<byte[]> arrays = new ArrayList<>();

    /**
     * An array of at least size bytes (type is byte[].class).
     */
    public synchronized Object d(int size, Class type) {
        for (int i = 0; i < arrays.size(); i++) {
            if (arrays.get(i).length >= size) {
                return arrays.remove(i);
            }
        }
        return new byte[size];
    }

    public synchronized void h(byte[] array) {
        if (arrays.size() < 8) {
            arrays.add(array);
        }
    }
}
