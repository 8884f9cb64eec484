package de;

import java.lang.ref.WeakReference;

/**
 * A task that works for an owner it holds weakly (b), and can be cancelled.
 */
public abstract class c_2 {
    public WeakReference b;

    public abstract boolean isCancelled();
}
