/*
 * Reads ExtendedFloatingActionButton's package-private collapsed size and padding for the merged callback classes, which implement its size states.
 */
package com.google.android.material.floatingactionbutton;

public final class FabAccess {
    private FabAccess() {
    }

    public static int collapsedSize(ExtendedFloatingActionButton fab) {
        return fab.getCollapsedSize();
    }

    public static int collapsedPadding(ExtendedFloatingActionButton fab) {
        return fab.getCollapsedPadding();
    }
}
