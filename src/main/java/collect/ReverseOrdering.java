/*
 * Compares in reverse natural order as a single shared instance whose reverse is the natural
 * ordering.
 */
package collect;

import java.io.Serializable;

/**
 * Natural order turned around.
 */
public final class ReverseOrdering extends OrderingBase implements Serializable {

    public static final ReverseOrdering INSTANCE = new ReverseOrdering();

    /**
     * A deserialized copy is replaced by INSTANCE, so only one instance stays in use.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public OrderingBase reverse() {
        return NaturalOrdering.INSTANCE;
    }

    @Override
    public int compare(Object first, Object second) {
        // The arguments are swapped, so the natural order of (2, 1) decides compare(1, 2).
        return NaturalOrdering.INSTANCE.compare(second, first);
    }

    @Override
    public String toString() {
        return "Ordering.natural().reverse()";
    }
}
