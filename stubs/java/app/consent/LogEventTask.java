/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: logs one event on the worker thread.
 */
package app.consent;

import android.os.Bundle;
import android.util.Log;

public final class LogEventTask implements Runnable {
    public final Object receiver;
    public final String appId;
    public final String eventName;
    public final Bundle params;

    public LogEventTask(Object receiver, String appId, String eventName, Bundle params) {
        this.receiver = receiver;
        this.appId = appId;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void run() {
        Log.v("FA", "Logging event " + eventName + " for " + appId + ": " + params);
    }
}
