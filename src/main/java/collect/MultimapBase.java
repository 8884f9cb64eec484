/*
 * Holds a multimap's value collections per key; equals, hashCode and toString all come from the
 * asMap view, so those three agree with each other.
 */
package collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * A map from keys to collections of values, with cached views.
 */
public abstract class MultimapBase {

    public transient Map asMapCache;
    public transient Collection valuesCache;

    public abstract Map asMap();

    public abstract void clear();

    public abstract int size();

    public abstract Iterator entryIterator();

    @Override
    public boolean equals(Object obj) {
        // Two multimaps are equal when their map views are equal, whatever their concrete classes.
        return obj == this || obj instanceof MultimapBase && asMap().equals(((MultimapBase) obj).asMap());
    }

    @Override
    public int hashCode() {
        return asMap().hashCode();
    }

    @Override
    public String toString() {
        return asMap().toString();
    }
}
