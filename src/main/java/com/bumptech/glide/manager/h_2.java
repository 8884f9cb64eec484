package com.bumptech.glide.manager;

/**
 * A lifecycle that listeners are added to (k) and removed from (r).
 */
public interface h_2 {
    void k(i listener);

    void r(i listener);
}
