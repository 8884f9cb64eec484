package com.google.android.gms.internal.ads;

public class t0_2 {
}
