/*
 * Holds a byte array with a read position and a limit; each read moves position past the bytes it
 * consumed, and setPosition and skip keep position within 0..limit.
 */
package util;

/**
 * Reads big-endian values from a byte array; position and limit are byte offsets.
 */
public final class ParsableBytes {

    /**
     * Public so a caller can replace the array, as ByteUtils.inflate does when it grows its
     * output.
     */
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBytes() {
        this.data = new byte[0];
    }

    public ParsableBytes(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }


    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        // Position may equal limit, meaning no bytes are left.
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " out of 0.." + limit);
        }
        this.position = position;
    }

    public void skip(int count) {
        setPosition(position + count);
    }

    /**
     * The mask turns a signed byte such as -1 into 255.
     */
    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    /**
     * Example: the bytes 00 00 01 02 read as 258.
     */
    public int readInt() {
        return (data[position++] & 0xFF) << 24
                | (data[position++] & 0xFF) << 16
                | (data[position++] & 0xFF) << 8
                | (data[position++] & 0xFF);
    }

    public int readLittleEndianInt() {
        return (data[position++] & 0xFF)
                | (data[position++] & 0xFF) << 8
                | (data[position++] & 0xFF) << 16
                | (data[position++] & 0xFF) << 24;
    }

    public long readLittleEndianUnsignedInt() {
        // Widened to long so FF FF FF FF reads as 4294967295, not -1.
        return readLittleEndianInt() & 0xFFFFFFFFL;
    }

    /** Copies length bytes from the position into buffer at offset, and moves past them. */
    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
