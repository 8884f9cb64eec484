package com.google.android.gms.internal.ads;

/**
 * Seeks in a stream whose index is read as it goes: b gives the seek map, g the next position to
 * read (a pending position p as -(p + 2), -1 when none), e asks for a position to seek to.
 */
public interface IncrementalSeeker {
    c1_2 b();

    long g(ExtractorInput input);

    void e(long timeUs);
}
