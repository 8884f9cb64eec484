package com.google.android.gms.internal.ads;

/** Holds the remote callback b that a signal is sent to. */
public class SignalCallbackHolder {
    public Object b;
}
