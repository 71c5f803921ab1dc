package app.bottomappbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Used where a listener is required but b() should do nothing.
 */
public final class NoOpFabListener extends FloatingActionButton.a_2 {
    @Override
    public final void b() {
    }
}
