package seeker;

import extractor.InputSource;
import extractor.SeekIndex;

/**
 * Seeks in a stream whose index is read as it goes (see com.google.android.gms.internal.ads.IncrementalSeeker).
 */
public interface StreamSeeker {
    SeekIndex createSeekPoints();

    long peekPosition(InputSource input);

    void seekToPosition(long position);
}
