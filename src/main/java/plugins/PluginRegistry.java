/*
 * Keeps a lazily created list of extensions under the class lock. The first extension registered
 * for each kind stays, and later ones of that kind are dropped.
 */
package plugins;

import java.util.ArrayList;

import extensions.AppExtension;

/**
 * The extensions registered at start-up, each kept once in registration order.
 */
public final class PluginRegistry {

    public static ArrayList<AppExtension> extensions;

    public static synchronized void init() {
        if (extensions == null) {
            extensions = new ArrayList<>();
        }
    }

    public static synchronized void register(AppExtension extension) {
        init();
        // kind is compared with ==, so a match returns without adding the new extension.
        for (AppExtension each : extensions) {
            if (each.kind == extension.kind) {
                return;
            }
        }
        extensions.add(extension);
    }
}
