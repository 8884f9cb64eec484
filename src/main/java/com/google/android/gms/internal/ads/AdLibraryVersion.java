package com.google.android.gms.internal.ads;

/**
 * Version information of the ads library: its version name and whether it is a client build.
 */
public final class AdLibraryVersion {
    public final String version;
    public final boolean isClient;

    public AdLibraryVersion(String version, boolean isClient) {
        this.version = version;
        this.isClient = isClient;
    }
}
