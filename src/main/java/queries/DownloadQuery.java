package queries;

/** A query over the stored downloads; kind 10 asks for all of them. */
public final class DownloadQuery {
    public final int kind;

    public DownloadQuery(int kind) {
        this.kind = kind;
    }
}
