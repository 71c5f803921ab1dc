/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: records an event.
 */
package app.consent;

import android.os.Bundle;
import android.util.Log;

public class ClientEventLogger {
    public void logEvent(String origin, String name, Bundle params, boolean fromClient, boolean trusted, long timestamp) {
        Log.v("FA", "Logging event (" + origin + ") " + name + " " + params + " at " + timestamp);
    }
}
