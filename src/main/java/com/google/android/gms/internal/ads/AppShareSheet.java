package com.google.android.gms.internal.ads;

/**
 * The app-share bottom sheet: v the title string, w the prompt state its buttons update, x_3 the
 * shown dialog and y the loader that holds the context.
 */
public final class AppShareSheet {
    public int v;
    public Object w;
    public Object x_3;
    public Object y;
}
