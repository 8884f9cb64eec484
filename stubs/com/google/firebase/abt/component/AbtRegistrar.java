// Stand-in for Firebase A/B testing: there are no experiments; the component is the container's.
package com.google.firebase.abt.component;

import app.components.ComponentContainer;

public final class AbtRegistrar {
    private AbtRegistrar() {
    }

    public static Object a(ComponentContainer container) {
        return container.get(AbtRegistrar.class);
    }
}
