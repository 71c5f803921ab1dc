/*
 * Stand-in for the measurement library's event receiver, written from the merged callback classes' use.
 */
package events;

import android.os.Bundle;

public interface EventReceiver {
    void handleEvent(String appId, String eventName, Bundle params);
}
