/*
 * Decompresses deflate data from one ParsableBytes buffer into another with a caller-supplied
 * Inflater, growing the output array as needed and leaving the inflater reset for the next call.
 */
package util;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class ByteUtils {

    /**
     * Inflates the bytes left in input into output, which then holds them from position 0.
     * False when the data is not valid deflate data.
     */
    public static boolean inflate(ParsableBytes input, ParsableBytes output, Inflater inflater) {
        if (input.bytesLeft() <= 0) {
            return false;
        }
        // Output starts at twice the compressed size when its array is smaller, e.g. 100 bytes
        // left and a 50-byte array give a 200-byte array.
        if (output.data.length < input.bytesLeft()) {
            output.data = new byte[input.bytesLeft() * 2];
        }
        inflater.setInput(input.data, input.position, input.bytesLeft());
        int size = 0;
        try {
            while (true) {
                size += inflater.inflate(output.data, size, output.data.length - size);
                if (inflater.finished()) {
                    output.position = 0;
                    output.limit = size;
                    return true;
                }
                // Wanting more input before the end means the data was cut short.
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                if (size == output.data.length) {
                    byte[] bigger = new byte[output.data.length * 2];
                    System.arraycopy(output.data, 0, bigger, 0, size);
                    output.data = bigger;
                }
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            // Runs on every exit, the exception path included, so the same inflater can serve the
            // next call.
            inflater.reset();
        }
    }
}
