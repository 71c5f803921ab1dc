/*
 * Reads and writes CoordinatorLayout's private window-insets state for the merged callback classes
 * (app.binding2.TypedDelegate), which run CoordinatorLayout's own insets listener.
 */
package compat;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import java.lang.reflect.Field;

public final class CoordinatorInsets {
    private CoordinatorInsets() {
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = CoordinatorLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static WindowInsetsCompat lastInsets(CoordinatorLayout layout) {
        try {
            return (WindowInsetsCompat) field("mLastInsets").get(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only the two fields change; CoordinatorLayout's own setWindowInsets also updates
     * willNotDraw, dispatches the insets to children and requests layout.
     */
    public static void setLastInsets(CoordinatorLayout layout, WindowInsetsCompat insets, boolean drawStatusBarBackground) {
        try {
            field("mLastInsets").set(layout, insets);
            field("mDrawStatusBarBackground").setBoolean(layout, drawStatusBarBackground);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
