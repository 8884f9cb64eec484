package chunks;

/** One chunk of a download part, as stored in the download_parts table. */
public class ChunkInfo {
    public long id;
    public long partId;
    public long chunkStart;
    public long chunkPos;
    public long chunkSize;
    public long nextChunkOff;
    public long downloaded;
}
