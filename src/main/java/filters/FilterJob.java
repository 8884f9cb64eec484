package filters;

/**
 * One part of a multi-part download: its row (id, partId) in download_parts and how far it got.
 */
public final class FilterJob {
    public final long id;
    public final long partId;
    public volatile long chunkPos;
    public volatile long downloaded;

    public FilterJob(long id, long partId) {
        this.id = id;
        this.partId = partId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FilterJob && ((FilterJob) o).id == id && ((FilterJob) o).partId == partId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id) * 31 + Long.hashCode(partId);
    }
}
