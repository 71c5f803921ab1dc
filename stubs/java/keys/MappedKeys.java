/*
 * Stand-in for Compose foundation's mapped keys (Key values: the Android key code in the upper 32 bits).
 */
package keys;

import android.view.KeyEvent;

public final class MappedKeys {
    private MappedKeys() {
    }

    private static long key(int keyCode) {
        return ((long) keyCode) << 32;
    }

    public static final long LEFT = key(KeyEvent.KEYCODE_DPAD_LEFT);
    public static final long RIGHT = key(KeyEvent.KEYCODE_DPAD_RIGHT);
    public static final long UP = key(KeyEvent.KEYCODE_DPAD_UP);
    public static final long DOWN = key(KeyEvent.KEYCODE_DPAD_DOWN);
    public static final long HOME = key(KeyEvent.KEYCODE_MOVE_HOME);
    public static final long END = key(KeyEvent.KEYCODE_MOVE_END);
    public static final long BACKSPACE = key(KeyEvent.KEYCODE_DEL);
    public static final long DELETE = key(KeyEvent.KEYCODE_FORWARD_DEL);
    public static final long PREV_CHAR_DELETE = key(KeyEvent.KEYCODE_H);
    public static final long DESELECT_KEY = key(KeyEvent.KEYCODE_BACKSLASH);
}
