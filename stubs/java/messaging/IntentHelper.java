/*
 * Stand-in for the messaging service's wake lock holder, written from ActivityResultHandler's use: ends the wakeful handling of an intent.
 */
package messaging;

import android.content.Intent;

public final class IntentHelper {
    private IntentHelper() {
    }

    public static void releaseIntent(Intent intent) {
        // No wake lock is taken for the intents this app handles, so there is none to release.
    }
}
