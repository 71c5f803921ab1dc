/*
 * Keeps a map from session id to a user data string, stored as one JSON object under a single key
 * in a private preferences file. Each read and each write parses the whole stored JSON with Gson.
 * A write merges one entry and saves the whole object again, so entries for other sessions
 * survive. Failures go to toTreat and end as a null result or a skipped write. getCustomerId reads
 * a separate key from the same file.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores per-session user data as a JSON map in the library preferences file.
 */
@SuppressWarnings("unused")
public final class UserDataStore {

    public final Context context;

    public UserDataStore(Context context) {
        this.context = context;
    }

    public final SharedPreferences getLibraryPreferences() {
        try {
            return this.context != null
                    ? this.context.getSharedPreferences("LibraryPreferencesFileName", Context.MODE_PRIVATE)
                    : null;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return null;
        }
    }

    public final String getUserData(String sessionId) {
        // This check runs before the try block, so a null sessionId is thrown to the caller rather
        // than passed to toTreat.
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        try {
            AppUtils.logVerbose("getUserEncodedToJsonFor FOR CALLED " + sessionId);
            Gson gson = new Gson();
            SharedPreferences sp = getLibraryPreferences();
            String json = sp != null ? sp.getString("SHARED_PREFERENCES_USER_DATA", "") : null;
            Object obj = gson.fromJson(json != null ? json : "", HashMap.class);
            Map<String, String> map = obj instanceof HashMap ? (HashMap<String, String>) obj : null;
            if (map == null)
                map = new HashMap<String, String>();
            AppUtils.logVerbose("getUserEncodedToJsonFor HAS " + map);
            // Only a stored key is returned; an absent session falls through to null. For example,
            // with {"s1":"abc"} stored, "s1" gives "abc" and "s2" gives null.
            if (map.containsKey(sessionId)) {
                AppUtils.logVerbose("will return getUserEncodedToJsonFor HAS " + map);
                return map.get(sessionId);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    public final void storeUserData(String data, String sessionId) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        try {
            AppUtils.logVerbose("STORE USER DATA FOR CALLED " + data);
            Gson gson = new Gson();
            SharedPreferences sp = getLibraryPreferences();
            String prev = sp != null ? sp.getString("SHARED_PREFERENCES_USER_DATA", "") : null;
            Object obj = gson.fromJson(prev != null ? prev : "", HashMap.class);
            Map<String, String> map = obj instanceof HashMap ? (HashMap<String, String>) obj : null;
            if (map == null)
                map = new HashMap<String, String>();
            // A null data value is stored as "", so a later read returns "" rather than null,
            // which tells it apart from a session that was never stored.
            map.put(sessionId, data != null ? data : "");
            // The whole map is written again. For example, {"a":"x"} plus storeUserData("y","b")
            // becomes {"a":"x","b":"y"}, and the same session id overwrites its old value.
            String json = new Gson().toJson(map);
            Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
            SharedPreferences sp2 = getLibraryPreferences();
            SharedPreferences.Editor editor = sp2 != null ? sp2.edit() : null;
            SharedPreferences.Editor e = editor != null
                    ? editor.putString("SHARED_PREFERENCES_USER_DATA", json)
                    : null;
            if (e != null)
                e.apply();
            // apply has already updated the in-memory values, so this read-back sees the new JSON.
            // It is used only for logging.
            SharedPreferences sp3 = getLibraryPreferences();
            String stored = sp3 != null ? sp3.getString("SHARED_PREFERENCES_USER_DATA", "") : null;
            AppUtils.logVerbose("STOREd USER DATA FOR CALLED HAS " + (stored != null ? stored : ""));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * This method is not wrapped in try, and it returns "" when the key or the preferences are
     * missing.
     */
    public final String getCustomerId() {
        SharedPreferences sp = getLibraryPreferences();
        String s = sp != null ? sp.getString("SHARED_PREFERENCES_SSE_CUSTOMER_ID", "") : null;
        return s != null ? s : "";
    }

}
