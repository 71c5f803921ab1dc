/*
 * Binder-side receiver that forwards each onEmulatedCardUpdated to onEmulatedCardContentUpdated on
 * its listener, unless the listener is null.
 */
package app.remote;

import eu.zensarel.sdkticketing.EmulatedCardUpdateInterface;

public final class EmulatedCardUpdateNotifier extends EmulatedCardUpdateStub {
    public final EmulatedCardUpdateInterface listener;

    public EmulatedCardUpdateNotifier(EmulatedCardUpdateInterface listener) {
        this.listener = listener;
    }

    @Override
    public final void onEmulatedCardUpdated() {
        if (listener != null) {
            listener.onEmulatedCardContentUpdated();
        }
    }
}
