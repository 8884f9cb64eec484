package com.google.android.gms.internal.ads;

public class y4_2 {
}
