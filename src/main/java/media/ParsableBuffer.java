/*
 * Holds a byte array with a read cursor, position, and an end, limit. Callers must keep reads
 * within limit, because only setPosition and skipBytes check the range.
 */
package media;

/** Bytes read from a position up to a limit. */
public final class ParsableBuffer {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    /** Makes room for size bytes, read from 0. */
    public void reset(int size) {
        // The array grows only when it is too small, so a larger one is reused, and its bytes past
        // size lie beyond limit.
        if (data.length < size) {
            data = new byte[size];
        }
        position = 0;
        limit = size;
    }

    public void wrap(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " limit " + limit);
        }
        this.position = position;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public int readUnsignedByte() {
        // The mask gives 0 to 255, so the byte -1 reads as 255.
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // Reads big-endian: the bytes 0x01 0x02 give 258.
        return (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
