package com.google.android.gms.internal.ads;

/** Holds the mediation adapter v that a load was made with. */
public class MediationAdapterHolder {
    public Object v;
}
