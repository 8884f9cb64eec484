package com.google.android.material.behavior;

/**
 * Reads the swipe direction a SwipeDismissBehavior was given, which it keeps to its package.
 */
public final class SwipeDirection {
    private SwipeDirection() {}

    public static int of(SwipeDismissBehavior behavior) {
        return behavior.swipeDirection;
    }
}
