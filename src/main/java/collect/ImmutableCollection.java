package collect;

import java.io.Serializable;
import java.util.AbstractCollection;

/**
 * A collection that refuses every change.
 */
public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
}
