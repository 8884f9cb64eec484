package com.google.android.gms.internal.measurement;

/** A value of the measurement expression language. */
public abstract class o_2 {
}
