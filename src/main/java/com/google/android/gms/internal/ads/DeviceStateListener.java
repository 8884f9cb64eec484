package com.google.android.gms.internal.ads;

/** Told of a change in the device's state with a reason code (3: the audio route changed). */
public interface DeviceStateListener {
    void c(int reason);
}
