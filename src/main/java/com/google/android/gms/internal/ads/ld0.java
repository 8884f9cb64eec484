package com.google.android.gms.internal.ads;

/**
 * A view paired with a switch: the toolbar's progress bar (w) and whether it may be shown (v), or
 * a bottom sheet's behavior (w).
 */
public final class ld0 {
    public boolean v;
    public Object w;
}
