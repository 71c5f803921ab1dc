/*
 * Reads ExtendedFloatingActionButton's package-private collapsed size and padding and its private extended paddings for the merged callback classes, which implement its size states.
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

    /** The private extended start or end padding ("extendedPaddingStart", "extendedPaddingEnd"). */
    public static int extendedPadding(ExtendedFloatingActionButton fab, String name) {
        try {
            java.lang.reflect.Field field = ExtendedFloatingActionButton.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(fab);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
