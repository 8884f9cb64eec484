package seek;

import java.io.IOException;

/** Finds where in a stream a time lies, by scanning timestamps from the input's position. */
public interface TimestampSeeker {
    TimestampSearchResult seekPosition(SeekInput input, long targetTimeUs) throws IOException;

    void flushBuffer();
}
