package decoder;

import java.nio.ByteBuffer;

/**
 * Font data held in memory.
 */
public final class BufferSource {
    public final ByteBuffer buffer;

    public BufferSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
