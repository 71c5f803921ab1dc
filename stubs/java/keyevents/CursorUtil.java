/*
 * Stand-in for Compose's key of an Android key event (its key code in the upper 32 bits), used by the merged key mapping.
 */
package keyevents;

import android.view.KeyEvent;

public final class CursorUtil {
    private CursorUtil() {
    }

    public static long getKey(KeyEvent event) {
        return ((long) event.getKeyCode()) << 32;
    }
}
