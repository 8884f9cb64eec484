package h4;

import java.util.Objects;

/**
 * Checks on values handed over between components.
 */
public final class a_2 {
    private a_2() {}

    /** A menu provider taken from a toolbar's list must be present. */
    public static void w(Object provider) {
        Objects.requireNonNull(provider, "menu provider");
    }
}
