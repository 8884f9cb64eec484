package extractor;

/**
 * Where a stream can be entered: whether it can and for how long it plays.
 */
public interface SeekIndex {
    boolean isSeekable();

    long getDurationUs();
}
