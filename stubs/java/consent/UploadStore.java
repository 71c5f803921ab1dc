/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: the queued uploads.
 */
package consent;

import java.util.LinkedHashMap;
import java.util.Map;

public class UploadStore {
    private final Map<Long, String> rows = new LinkedHashMap<>();
    private final Map<Long, Integer> failures = new LinkedHashMap<>();

    public synchronized void add(long rowId, String appId) {
        rows.put(rowId, appId);
    }

    public synchronized void delete(long rowId) {
        rows.remove(rowId);
        failures.remove(rowId);
    }

    public synchronized boolean hasPending(String appId) {
        return rows.containsValue(appId);
    }

    public synchronized void markFailed(long rowId) {
        Integer count = failures.get(rowId);
        failures.put(rowId, count == null ? 1 : count + 1);
    }
}
