/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: the outcome of an upload.
 */
package app.consent;

import java.util.Map;

public interface UploadCallback {
    void logErrorRecord(String key, int responseCode, Throwable error, byte[] body, Map headers);
}
