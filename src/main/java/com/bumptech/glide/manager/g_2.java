package com.bumptech.glide.manager;

/**
 * Gives the priority that image loads get when none is set.
 */
public interface g_2 {
    int getDefaultPriority();
}
