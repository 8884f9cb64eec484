package x1;

/**
 * A byte array read from a position up to a limit, big-endian.
 */
public final class ParsableByteArray {
    public byte[] a;
    public int b;
    public int c;

    public ParsableByteArray(int length) {
        a = new byte[length];
        c = length;
    }

    /** Resets to hold limit bytes, growing the array when needed, and reads from the start. */
    public void D(int limit) {
        if (a.length < limit) {
            a = new byte[limit];
        }
        b = 0;
        c = limit;
    }

    /** Moves the read position. */
    public void G(int position) {
        if (position < 0 || position > c) {
            throw new IllegalArgumentException();
        }
        b = position;
    }

    /** Reads an unsigned 32-bit value. */
    public long w() {
        long value = (a[b] & 0xFFL) << 24 | (a[b + 1] & 0xFFL) << 16 | (a[b + 2] & 0xFFL) << 8 | (a[b + 3] & 0xFFL);
        b += 4;
        return value;
    }
}
