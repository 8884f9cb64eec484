package com.google.android.gms.internal.ads;

/**
 * Follows the audio output's capabilities: E the audio attributes and D the routed device the
 * capabilities are read for; a() takes the capabilities read from a broadcast.
 */
public final class AudioCapabilitiesTracker {
    public Object D;
    public Object E;
    public int[] capabilities = new int[0];

    public void a(int[] capabilities) {
        this.capabilities = capabilities;
    }
}
