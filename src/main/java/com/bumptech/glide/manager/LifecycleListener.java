package com.bumptech.glide.manager;

/**
 * Follows the lifecycle of what image requests are bound to; b is the start.
 */
public interface LifecycleListener {
    void b();
}
