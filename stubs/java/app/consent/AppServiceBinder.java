/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: a component bound to the core's worker.
 */
package app.consent;

import android.os.Looper;

public class AppServiceBinder {
    public final AppMeasurementCore core;

    public AppServiceBinder(AppMeasurementCore core) {
        this.core = core;
    }

    public void checkOnWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
