package collect;

import java.io.Serializable;
import java.util.Collection;

/**
 * A map that cannot change; it is written to a stream in the form writeReplace gives.
 */
public abstract class ImmutableMapBase implements Serializable {

    public abstract ImmutableCollection keys();

    public abstract ImmutableCollection entries();

    public abstract Collection values();

    public abstract Object writeReplace();
}
