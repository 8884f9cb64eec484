package com.google.android.gms.internal.ads;

import java.util.ArrayList;

/**
 * A pool of byte arrays for stream buffers, so reading images does not allocate a new buffer
 * each time.
 */
public final class zd0 {

    public final ArrayList<byte[]> arrays = new ArrayList<>();

    /**
     * An array of at least size bytes.
     */
    public synchronized byte[] get(int size) {
        for (int i = 0; i < arrays.size(); i++) {
            if (arrays.get(i).length >= size) {
                return arrays.remove(i);
            }
        }
        return new byte[size];
    }

    public synchronized void put(byte[] array) {
        if (arrays.size() < 8) {
            arrays.add(array);
        }
    }
}
