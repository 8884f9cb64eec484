package com.google.android.gms.internal.measurement;

public class y9_2 {
}
