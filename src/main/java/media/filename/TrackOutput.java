package media.filename;

/**
 * One track chosen from a media file: its index in the extractor (v) and its MediaFormat (w).
 * Subclasses name the output file for the track (i) and give its container code (d).
 */
public abstract class TrackOutput {
    public final int v;
    public final Object w;

    public TrackOutput(int v, Object w) {
        this.v = v;
        this.w = w;
    }

    public abstract String i(String path);

    public abstract int d();
}
