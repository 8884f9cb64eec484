package com.google.android.gms.internal.ads;

public class na_2 {
}
