/*
 * Reads ExtendedFloatingActionButton's private original size and padding for the merged callback
 * classes (app.binding.PaymentViewBinder), which run the button's own size callbacks.
 */
package com.google.android.material.floatingactionbutton;

import java.lang.reflect.Field;

public final class FabSizes {
    private FabSizes() {
    }

    /**
     * Each read looks up the named private int field; a missing field becomes
     * IllegalStateException.
     */
    private static int read(ExtendedFloatingActionButton button, String name) {
        try {
            Field field = ExtendedFloatingActionButton.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(button);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int originalWidth(ExtendedFloatingActionButton button) {
        return read(button, "originalWidth");
    }

    public static int originalHeight(ExtendedFloatingActionButton button) {
        return read(button, "originalHeight");
    }

    public static int paddingStart(ExtendedFloatingActionButton button) {
        return read(button, "extendedPaddingStart");
    }

    public static int paddingEnd(ExtendedFloatingActionButton button) {
        return read(button, "extendedPaddingEnd");
    }
}
