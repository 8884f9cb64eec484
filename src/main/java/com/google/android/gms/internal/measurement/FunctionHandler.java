package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

import measurement.EvalScope;

/** Handles calls to the functions named in a. */
public abstract class FunctionHandler {
    public final ArrayList a = new ArrayList();

    public abstract o_2 b(String name, EvalScope scope, ArrayList args);
}
