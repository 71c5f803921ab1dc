/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: the foreground tracker and its core.
 */
package app.consent;

import android.os.Looper;

public class ForegroundEvents {
    public final AppMeasurementCore core;

    public ForegroundEvents(AppMeasurementCore core) {
        this.core = core;
    }

    public void verifyThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void verifyState() {
        AppMeasurementCore.ensureInitialized(core);
    }
}
