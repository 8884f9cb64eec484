/*
 * A cache key for a colour list: the resources and the theme it was inflated against.
 */
package rescache;

import android.content.res.Resources;

/**
 * The resources and theme a cached colour list was inflated with.
 */
public final class CacheKey {

    public final Resources resources;
    public final Resources.Theme theme;

    public CacheKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CacheKey)) {
            return false;
        }
        CacheKey key = (CacheKey) other;
        // Resources must not be null, but theme may be: two keys with null themes are equal.
        return resources.equals(key.resources) && java.util.Objects.equals(theme, key.theme);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal keys hash alike.
        return java.util.Objects.hash(resources, theme);
    }
}
