package app.bottomappbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Used where a listener is required but onShown should do nothing.
 */
public final class NoOpFabListener extends FloatingActionButton.OnVisibilityChangedListener {
    @Override
    public final void onShown(FloatingActionButton fab) {
    }
}
