package com.google.android.gms.internal.ads;

/**
 * Four related values kept together; kind tells which use built it (3 the fields of a subscribe
 * link, 5 the download alarm, 23 the tabs overlay, 28 the conversion dialog views, 29 the state
 * of a browser tab: title, URL, thumbnail, saved bundle).
 */
public final class mr {
    public final int kind;
    public Object w;
    public Object x_3;
    public Object y;
    public Object z;

    public mr(int kind, boolean unused) {
        this.kind = kind;
    }

    public mr(Object w, Object x, Object y, Object z, int kind) {
        this.kind = kind;
        this.w = w;
        this.x_3 = x;
        this.y = y;
        this.z = z;
    }

    /** Kind 5: takes a download off the progress notification. */
    public void j(long downloadId) {
        ((progress.ProgressState) y).remove(downloadId);
    }
}
