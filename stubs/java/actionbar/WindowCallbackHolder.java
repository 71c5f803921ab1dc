/*
 * Stand-in for AppCompat's toolbar action bar (its window callback and decor toolbar), whose menu callback the merged classes implement.
 */
package actionbar;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class WindowCallbackHolder {
    public Window.Callback windowCallback;
    public DecorToolbar decorToolbar;

    public static class DecorToolbar {
        public Toolbar toolbar;
    }
}
