/*
 * Stand-in for AppCompat's tool bar action bar menu click listener (a private class), written from the merged callback classes' use: it hands a clicked item to the window callback.
 */
package appbar;

import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public static final class ActionBarHolder {
        public final Window.Callback windowCallback;

        public ActionBarHolder(Window.Callback windowCallback) {
            this.windowCallback = windowCallback;
        }
    }

    public final ActionBarHolder actionBar;

    public ToolbarMenuListener(ActionBarHolder actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return actionBar.windowCallback.onMenuItemSelected(0, item);
    }
}
