package com.google.android.gms.internal.ads;

/** Told the navigation events of a Custom Tabs session: the event code and a flag. */
public interface fg_2 {
    void f(int eventType, boolean flag);
}
