package com.google.android.gms.internal.ads;

/** Told that audio is about to become noisy (headphones unplugged), to pause playback. */
public interface AudioNoisyListener {
    void c();
}
