package com.google.android.gms.internal.ads;

import java.util.ArrayList;

/**
 * Collects the finished timing traces of ads operations.
 */
public final class TraceCollector {
    public final ArrayList<vn0> traces = new ArrayList<>();

    public synchronized void add(vn0 trace) {
        trace.finish();
        traces.add(trace);
    }
}
