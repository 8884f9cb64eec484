package com.google.android.gms.internal.ads;

/**
 * The ad engine's functions, looked up by name with their input and output converters.
 */
public final class AdEngineFunctions {
    public zl a(String name, Object inputConverter, Object outputConverter) {
        return new zl(name);
    }
}
