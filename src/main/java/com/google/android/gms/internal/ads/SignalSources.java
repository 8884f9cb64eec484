package com.google.android.gms.internal.ads;

import app.util.OptionalValue;

/**
 * The signal sources of an ad request: device (w) and app (x) signals, with their cached id
 * information (y, A) when already read.
 */
public final class SignalSources {
    public final DeviceSignals w = new DeviceSignals();
    public final AppSignals x = new AppSignals();
    public OptionalValue y = new OptionalValue(null);
    public OptionalValue A = new OptionalValue(null);
}
