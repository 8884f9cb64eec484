package extractor;

import java.io.IOException;

/**
 * A media file being read, with peeking ahead of the read position.
 */
public interface ExtractorInput {

    /**
     * Reads past length bytes.
     */
    void skipFully(int length) throws IOException;

    /**
     * Copies the next length bytes after the peek position into target without consuming them.
     * With allowEndOfInput, false at the end of the input instead of an exception.
     */
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
