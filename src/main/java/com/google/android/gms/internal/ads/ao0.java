package com.google.android.gms.internal.ads;

public class ao0 {
}
