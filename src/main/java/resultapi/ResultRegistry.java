package resultapi;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request codes and keys of launched requests with their callbacks; a result for a key with no
 * callback yet is kept until one registers.
 */
public abstract class ResultRegistry {
    public final Map<Integer, String> requestCodeToKey = new HashMap<>();
    public final Map<String, CallbackEntry> keyToCallback = new HashMap<>();
    public final Map<String, Object> pendingResults = new HashMap<>();
    public final Map<String, Object> parsedPendingResults = new HashMap<>();
    public final List<String> launchedKeys = new ArrayList<>();

    public static final class CallbackEntry {
        public final ResultCallback callback;

        public CallbackEntry(ResultCallback callback) {
            this.callback = callback;
        }
    }

    /** Delivers a raw result to the key launched under requestCode; false for an unknown code. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = requestCodeToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        CallbackEntry entry = keyToCallback.get(key);
        if (entry != null && entry.callback != null && launchedKeys.remove(key)) {
            entry.callback.onResult(new ActivityResult(resultCode, data));
        } else {
            parsedPendingResults.remove(key);
            pendingResults.put(key, new ActivityResult(resultCode, data));
        }
        return true;
    }
}
