/*
 * Pairs a Resources object, compared by identity, with a theme, compared by equals, for use as a
 * map key. updateDigest feeds its text form to a disk-cache digest.
 */
package cache;

import android.content.res.Resources;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Objects;

/**
 * A cache key made of resources and a theme; its digest identifies it in disk caches.
 */
public final class CacheKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public CacheKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    public void updateDigest(MessageDigest digest) {
        digest.update(toString().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Two keys with equal but separate Resources objects are not equal.
        return o instanceof CacheKey && ((CacheKey) o).resources == resources && Objects.equals(((CacheKey) o).theme, theme);
    }

    @Override
    public int hashCode() {
        // Uses the identity hash for resources to match the identity check in equals.
        return Objects.hash(System.identityHashCode(resources), theme);
    }

    @Override
    public String toString() {
        // The identity hash is only valid within one process, so the same resources can give
        // different text after a restart.
        return "CacheKey{" + System.identityHashCode(resources) + ", " + (theme == null ? 0 : theme.hashCode()) + "}";
    }
}
