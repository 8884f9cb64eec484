package aj;

import registry.Row;

/**
 * One part of a multi-part download: a row of download_parts. The part fetches chunkSize bytes
 * from chunkStart, then the same again every nextChunkOff bytes; chunkPos is the next byte it
 * writes and downloadedBytes what it wrote so far.
 */
public final class SegmentRange implements Row {

    public final long id;
    public final long partId;
    public final long chunkStart;
    public long chunkPos;
    public final long chunkSize;
    public final long nextChunkOff;
    public long downloadedBytes;

    public SegmentRange(long id, long partId, long chunkStart, long chunkPos, long chunkSize, long nextChunkOff, long downloadedBytes) {
        this.id = id;
        this.partId = partId;
        this.chunkStart = chunkStart;
        this.chunkPos = chunkPos;
        this.chunkSize = chunkSize;
        this.nextChunkOff = nextChunkOff;
        this.downloadedBytes = downloadedBytes;
    }

    @Override
    public long rowId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SegmentRange && ((SegmentRange) obj).id == id && ((SegmentRange) obj).partId == partId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id) * 31 + Long.hashCode(partId);
    }
}
