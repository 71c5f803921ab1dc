/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: the uploads in flight and their outcome.
 */
package app.consent;

import android.util.Log;

import java.util.Map;

public class UploadController {
    public void onUploadFinished(String key, int responseCode, Throwable error, byte[] body, Map headers) {
        if (error != null || responseCode < 200 || responseCode >= 300) {
            Log.w("FA", "Upload " + key + " failed with " + responseCode, error);
        }
    }
}
