package b6;

import java.io.IOException;

/**
 * Reads an image header byte by byte.
 */
public interface ImageHeaderReader {
    short readByte() throws IOException;

    int readUnsignedShort() throws IOException;

    int readFully(int length, byte[] buffer) throws IOException;

    long skipBytes(long count) throws IOException;
}
