package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/** A call: the name v applied to the arguments w. */
public final class FunctionCall extends o_2 {
    public final String v;
    public final ArrayList w;

    public FunctionCall(String name, ArrayList args) {
        this.v = name;
        this.w = args;
    }
}
