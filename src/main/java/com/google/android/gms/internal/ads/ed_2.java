package com.google.android.gms.internal.ads;

public class ed_2 {
}
