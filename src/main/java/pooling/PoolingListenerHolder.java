package pooling;

import java.util.ArrayList;

/** The release listeners that a pooled view's tag holds. */
public final class PoolingListenerHolder {
    public final ArrayList listeners = new ArrayList();
}
