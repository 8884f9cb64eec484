package wav;

import java.io.IOException;

import extractor.ExtractorInput;
import util.ParsableBytes;

/**
 * The id and size of a RIFF chunk.
 */
public final class ChunkHeader {

    public final int id;
    public final long size;

    public ChunkHeader(int id, long size) {
        this.id = id;
        this.size = size;
    }

    /**
     * Reads the 8-byte header at the peek position: a big-endian id and a little-endian size.
     */
    public static ChunkHeader peek(ExtractorInput input, ParsableBytes scratch) throws IOException {
        input.peekFully(scratch.data, 0, 8, false);
        scratch.setPosition(0);
        int id = scratch.readInt();
        long size = scratch.readLittleEndianUnsignedInt();
        return new ChunkHeader(id, size);
    }
}
