package com.google.android.gms.internal.ads;

/** The configuration an ad listener set is made for. */
public class AdListenerConfig {
}
