package dd;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A job that holds the handle to its parent.
 */
public class b1_2 implements s0_2 {

    public static final AtomicReferenceFieldUpdater w = AtomicReferenceFieldUpdater.newUpdater(b1_2.class, Object.class, "_parentHandle");

    private volatile Object _parentHandle;
}
