package buffers;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BufferUtils {

    /**
     * Through Buffer, so the call links the same on every Java version.
     */
    public static void rewind(ByteBuffer buffer) {
        ((Buffer) buffer).rewind();
    }
}
