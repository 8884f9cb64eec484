package com.google.android.gms.internal.ads;

public class p9_2 {
}
