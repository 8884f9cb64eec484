// Stand-in for Firebase's common registrar: reports the installer name as a library-info value.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** Library-info values may not hold spaces or slashes. */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
