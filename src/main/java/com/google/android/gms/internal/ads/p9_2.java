package com.google.android.gms.internal.ads;

/**
 * Advertising id information: the id (s0), its state (h0: 1 unknown, 2 set, 3 limited), whether
 * ad tracking is limited (e0) and the id type (t0).
 */
public final class p9_2 {
    public final String id;
    public final int state;
    public final boolean limitTracking;
    public final int idType;

    public p9_2(String id, int state, boolean limitTracking, int idType) {
        this.id = id;
        this.state = state;
        this.limitTracking = limitTracking;
        this.idType = idType;
    }

    public String s0() {
        return id;
    }

    public int h0() {
        return state;
    }

    public boolean e0() {
        return limitTracking;
    }

    public int t0() {
        return idType;
    }
}
