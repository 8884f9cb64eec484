package m3;

import java.io.IOException;

import v2.i;

/**
 * Reads EBML variable-length integers; c holds the byte length of the last one read.
 */
public final class VarintReader {
    private final byte[] scratch = new byte[8];
    public int c;

    /**
     * Returns the value, -1 at the end of input when allowed, or -2 when the length is invalid or
     * longer than maximumAllowedLength.
     */
    public long c(i input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) throws IOException {
        if (!input.a(scratch, 0, 1, allowEndOfInput)) {
            return -1;
        }
        int firstByte = scratch[0] & 0xFF;
        int length = 0;
        for (int bit = 0; bit < 8; bit++) {
            if ((firstByte & (0x80 >> bit)) != 0) {
                length = bit + 1;
                break;
            }
        }
        if (length == 0 || length > maximumAllowedLength) {
            return -2;
        }
        if (length > 1) {
            input.a(scratch, 1, length - 1, false);
        }
        long value = removeLengthMask ? firstByte & ~(0x80 >> (length - 1)) : firstByte;
        for (int index = 1; index < length; index++) {
            value = (value << 8) | (scratch[index] & 0xFF);
        }
        c = length;
        return value;
    }
}
