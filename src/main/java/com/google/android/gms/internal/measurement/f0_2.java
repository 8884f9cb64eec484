package com.google.android.gms.internal.measurement;

/** The name of a function that a handler provides. */
public final class f0_2 {
    public final String name;

    public f0_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
