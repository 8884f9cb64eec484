/*
 * Reads a big-endian int from a byte array.
 */
package bytes;

public final class ByteReader {
    /** The big-endian int at position. */
    public static int peekInt(int position, byte[] data) {
        // Each & 0xFF stops a negative byte from spreading sign bits.
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
    }
}
