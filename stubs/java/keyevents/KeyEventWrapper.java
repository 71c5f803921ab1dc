/*
 * Stand-in for Compose's key event (a wrapper of the Android key event) that the merged key mapping hands to its modifier check.
 */
package keyevents;

import android.view.KeyEvent;

public final class KeyEventWrapper {
    public final KeyEvent nativeKeyEvent;

    public KeyEventWrapper(KeyEvent nativeKeyEvent) {
        this.nativeKeyEvent = nativeKeyEvent;
    }
}
