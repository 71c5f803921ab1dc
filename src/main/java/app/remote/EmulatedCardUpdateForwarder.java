/*
 * Binder callback that turns onEmulatedCardUpdated into onEmulatedCardContentUpdated on the
 * wrapped listener; with a null listener it does nothing.
 */
package app.remote;

import eu.zensarel.sdkticketing.EmulatedCardUpdateInterface;

public final class EmulatedCardUpdateForwarder extends EmulatedCardUpdateStub {
    public final EmulatedCardUpdateInterface listener;

    public EmulatedCardUpdateForwarder(EmulatedCardUpdateInterface listener) {
        this.listener = listener;
    }

    @Override
    public final void onEmulatedCardUpdated() {
        if (listener != null) {
            listener.onEmulatedCardContentUpdated();
        }
    }
}
