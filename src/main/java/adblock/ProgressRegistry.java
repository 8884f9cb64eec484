package adblock;

/**
 * Knows which downloads consist of several files and how many of them are finished.
 */
public interface ProgressRegistry {

    boolean contains(long id);

    /** Finished files first, then all files. */
    long[] getFileCounts(long id);
}
