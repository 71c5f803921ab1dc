/*
 * Binder callback that relays onEmulatedCardUpdated to the wrapped listener's
 * onEmulatedCardContentUpdated, and ignores the call when the listener is null.
 */
package app.remote;

import eu.zensarel.sdkticketing.EmulatedCardUpdateInterface;

public final class EmulatedCardUpdateListener extends EmulatedCardUpdateStub {
    public final EmulatedCardUpdateInterface listener;

    public EmulatedCardUpdateListener(EmulatedCardUpdateInterface listener) {
        this.listener = listener;
    }

    @Override
    public final void onEmulatedCardUpdated() {
        if (listener != null) {
            listener.onEmulatedCardContentUpdated();
        }
    }
}
