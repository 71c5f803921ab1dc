/*
 * Stub implementation that turns each onEmulatedCardUpdated call into onEmulatedCardContentUpdated
 * on the listener fixed at construction.
 */
package app.remote;

import eu.zensarel.sdkticketing.EmulatedCardUpdateInterface;

public final class EmulatedCardNotifier extends EmulatedCardUpdateStub {
    public final EmulatedCardUpdateInterface listener;

    public EmulatedCardNotifier(EmulatedCardUpdateInterface emulatedCardUpdateInterface) {
        this.listener = emulatedCardUpdateInterface;
    }

    @Override
    public void onEmulatedCardUpdated() {
        EmulatedCardUpdateInterface emulatedCardUpdateInterface = this.listener;
        // A null listener makes the update a no-op instead of an exception.
        if (emulatedCardUpdateInterface == null) {
            return;
        }
        emulatedCardUpdateInterface.onEmulatedCardContentUpdated();
    }
}
