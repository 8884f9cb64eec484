package com.bumptech.glide.manager;

/**
 * A lifecycle that listeners are added to (k) and removed from (r).
 */
public interface RequestLifecycle {
    void k(LifecycleListener listener);

    void r(LifecycleListener listener);
}
