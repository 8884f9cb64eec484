// Stand-in for Google Sign-In's Scope: an OAuth scope name.
package com.google.android.gms.common.api;

public final class Scope {
    public final String scopeUri;
    public final int versionCode;

    public Scope(String scopeUri, int versionCode) {
        this.scopeUri = scopeUri;
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        return scopeUri;
    }
}
