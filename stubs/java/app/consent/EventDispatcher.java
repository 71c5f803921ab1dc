/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: hands events to the worker thread.
 */
package app.consent;

import android.os.Bundle;
import android.util.Log;

public class EventDispatcher {
    public interface Scheduler {
        void runOnWorker(Runnable task);
    }

    public final AppMeasurementCore core;
    private final Scheduler scheduler;

    public EventDispatcher(AppMeasurementCore core, Scheduler scheduler) {
        this.core = core;
        this.scheduler = scheduler;
    }

    public Scheduler scheduler() {
        return scheduler;
    }

    /** Sets a user property of the given origin. */
    public void setProperty(long timestamp, Object value, String origin, String name) {
        Log.v("FA", "Setting user property (" + origin + ") " + name + " = " + value + " at " + timestamp);
    }

    /** Records an event of the given origin. */
    public void recordEvent(String origin, String name, Bundle params, long timestamp) {
        Log.v("FA", "Logging event (" + origin + ") " + name + " " + params + " at " + timestamp);
    }
}
