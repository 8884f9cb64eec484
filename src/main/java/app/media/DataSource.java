package app.media;

import java.io.IOException;

/**
 * A readable source of bytes opened for one request.
 */
public interface DataSource {
    /** Opens the request; returns the length that can be read, or -1 when unknown. */
    long open(MediaRequest request) throws IOException;

    /** Reads up to length bytes into buffer at offset; -1 at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
