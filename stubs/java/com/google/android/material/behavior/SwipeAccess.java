/*
 * Reads SwipeDismissBehavior's package-private swipe direction for the merged callback classes, which run its accessibility dismiss command.
 */
package com.google.android.material.behavior;

public final class SwipeAccess {
    private SwipeAccess() {
    }

    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
