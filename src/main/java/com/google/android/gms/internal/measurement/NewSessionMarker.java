package com.google.android.gms.internal.measurement;

/**
 * Marks that a new measurement session is due; read by the session code.
 */
public final class NewSessionMarker {
    public static volatile long sessionsDue;

    public static void a() {
        sessionsDue++;
    }
}
