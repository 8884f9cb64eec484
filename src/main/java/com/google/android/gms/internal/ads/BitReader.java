package com.google.android.gms.internal.ads;

/**
 * Reads values of any bit width, most significant bit first, from a byte array.
 */
public final class BitReader {

    public final byte[] data;
    public final int byteLimit;
    public final int kind;
    public int byteOffset;
    public int bitOffset;

    public BitReader(byte[] data, int byteLimit, int kind, byte unused) {
        this.data = data;
        this.byteLimit = byteLimit;
        this.kind = kind;
    }

    /**
     * The position in bits.
     */
    public int g() {
        return byteOffset * 8 + bitOffset;
    }

    /**
     * Moves to a position given in bits.
     */
    public void p(int position) {
        byteOffset = position / 8;
        bitOffset = position - byteOffset * 8;
    }

    /**
     * Reads numBits (at most 32) bits as an int.
     */
    public int i(int numBits) {
        if (numBits == 0) {
            return 0;
        }
        int value = 0;
        for (int read = 0; read < numBits; read++) {
            int bit = (data[byteOffset] >> (7 - bitOffset)) & 1;
            value = (value << 1) | bit;
            bitOffset++;
            if (bitOffset == 8) {
                bitOffset = 0;
                byteOffset++;
            }
        }
        return value;
    }
}
