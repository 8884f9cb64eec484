package com.google.android.gms.internal.measurement;

/** The name of a function that a handler provides. */
public final class FunctionName {
    public final String name;

    public FunctionName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
