package store;

import java.util.ArrayList;

/**
 * The saved segment files of stream downloads, so that a download resumes without reading its
 * playlist again.
 */
public interface SegmentStore {

    boolean contains(long id);

    ArrayList load(long id);
}
