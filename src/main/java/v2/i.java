package v2;

import java.io.IOException;

/**
 * Input an extractor reads from.
 */
public interface i {
    /**
     * Reads length bytes into target at offset. Returns false when the input ended before the
     * first byte and allowEndOfInput is set; an end after that throws.
     */
    boolean a(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    /** Skips length bytes. */
    void y(int length) throws IOException;
}
