package com.google.android.gms.internal.ads;

import java.util.WeakHashMap;

/**
 * Receivers registered in process, each with the IntentFilter it listens to (y); a receiver goes
 * away with its owner.
 */
public final class ReceiverRegistry {
    public final WeakHashMap y = new WeakHashMap();
}
