/*
 * headers is a raw Map, so its keys and values arrive untyped.
 */
package consent;

import java.util.Map;

/** Result of a batch upload for one app: HTTP status, failure, response body and headers. */
public interface BatchUploadCallback {
    void onUploadResult(String appId, int status, Throwable failure, byte[] body, Map headers);
}
