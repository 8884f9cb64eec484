package com.bumptech.glide.manager;

/**
 * Finds the image request manager of a screen.
 */
public interface RequestManagerRetriever {
}
