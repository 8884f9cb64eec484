// Stand-in for Firebase installations: no installation ids are made; the component is the container's.
package com.google.firebase.installations;

import app.components.ComponentContainer;

public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {
    }

    public static Object a(ComponentContainer container) {
        return container.get(FirebaseInstallationsRegistrar.class);
    }
}
