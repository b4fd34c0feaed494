// Stands in for the package-private SwipeDismissBehavior.swipeDirection read by its accessibility dismiss command.
package com.google.android.material.behavior;

public final class SwipeDismissFields {
    private SwipeDismissFields() {}

    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
