package com.bumptech.glide.manager;

/**
 * Gives the priority that image loads get when none is set.
 */
public interface PriorityProvider {
    int getDefaultPriority();
}
