package com.google.android.gms.internal.ads;

/**
 * The outcome of checking a database schema: whether it is valid, and what was expected and
 * found when it is not.
 */
public final class SchemaCheckResult {
    public final boolean a;
    public final String b;

    public SchemaCheckResult(boolean valid, String expectedFound) {
        this.a = valid;
        this.b = expectedFound;
    }
}
