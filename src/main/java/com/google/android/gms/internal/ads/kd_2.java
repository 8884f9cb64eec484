package com.google.android.gms.internal.ads;

public class kd_2 {
}
