/*
 * Reads and writes AppBarLayout's insets state for the merged callback classes (app.core.ClientHolder), which run AppBarLayout's own insets listener.
 */
package com.google.android.material.appbar;

import androidx.core.view.WindowInsetsCompat;

import java.lang.reflect.Field;

public final class AppBarAccess {
    private AppBarAccess() {
    }

    /**
     * The field is looked up again on every call; a missing field makes both accessors throw
     * IllegalStateException.
     */
    private static Field lastInsetsField() throws NoSuchFieldException {
        Field field = AppBarLayout.class.getDeclaredField("lastInsets");
        field.setAccessible(true);
        return field;
    }

    public static WindowInsetsCompat lastInsets(AppBarLayout layout) {
        try {
            return (WindowInsetsCompat) lastInsetsField().get(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setLastInsets(AppBarLayout layout, WindowInsetsCompat insets) {
        try {
            lastInsetsField().set(layout, insets);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int topInset(AppBarLayout layout) {
        return layout.getTopInset();
    }
}
