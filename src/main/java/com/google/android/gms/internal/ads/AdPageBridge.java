package com.google.android.gms.internal.ads;

import java.util.Map;

/** The bridge to an ad's page: messages sent through b reach the page's script. */
public class AdPageBridge {
    public Sink b;

    public interface Sink {
        void b(Map message);
    }
}
