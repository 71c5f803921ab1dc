/*
 * Stand-in for Compose foundation's key mapping (key event to text-editing command) as the merged callback classes implement it.
 */
package keyboard;

import android.view.KeyEvent;

import androidx.compose.foundation.text.KeyCommand;

public interface KeyHandler {
    KeyCommand onKeyEvent(KeyEvent event);
}
