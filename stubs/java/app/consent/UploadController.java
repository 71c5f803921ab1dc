/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback
 * classes' use: the upload queue's controller.
 */
package app.consent;

import android.util.Log;

import java.util.List;
import java.util.Map;

import consent.NetworkMonitor;
import consent.UploadStore;

public class UploadController {
    public final AppMeasurementCore core;
    public UploadStore store;
    public NetworkMonitor network;
    public boolean uploading;
    private final AppServiceBinder worker;

    public UploadController(AppMeasurementCore core) {
        this.core = core;
        this.worker = new AppServiceBinder(core);
    }

    public static void requireInitialized(Object component) {
        AppMeasurementCore.ensureInitialized(component);
    }

    public AppServiceBinder worker() {
        return worker;
    }

    public AppLogger logger() {
        return core.logger;
    }

    public void prepareUpload() {
        uploading = true;
    }

    public void finishUpload() {
        uploading = false;
    }

    /** Uploads the queued batches of the app now. */
    public void processQueue(String appId) {
        logger().verbose.log(appId, "Processing upload queue");
    }

    /** Plans the next upload attempt. */
    public void scheduleNext() {
        logger().verbose.log("Scheduling next upload");
    }

    public void handleUploadResult(boolean queued, int responseCode, Throwable error, byte[] body, String appId, List rows) {
        onUploadFinished(appId, responseCode, error, body, null);
    }

    public void onUploadFinished(String key, int responseCode, Throwable error, byte[] body, Map headers) {
        if (error != null || responseCode < 200 || responseCode >= 300) {
            Log.w("FA", "Upload " + key + " failed with " + responseCode, error);
        }
    }
}
