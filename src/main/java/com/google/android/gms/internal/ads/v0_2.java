package com.google.android.gms.internal.ads;

/**
 * What a FLAC stream's header says: its sample rate and its total number of samples (0 when not
 * known).
 */
public final class v0_2 {
    public final int sampleRate;
    public final long totalSamples;

    public v0_2(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }

    /** The stream's duration in microseconds, -1 when not known. */
    public long durationUs() {
        return totalSamples == 0 || sampleRate <= 0 ? -1L : totalSamples * 1000000L / sampleRate;
    }
}
