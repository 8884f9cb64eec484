package com.google.android.gms.internal.ads;

public class b0_2 {
}
