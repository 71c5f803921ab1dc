/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: the session's stored state in the service's preferences.
 */
package app.consent;

import android.content.SharedPreferences;

public class SessionController {
    /** A session ends after this long without activity. */
    public static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000L;

    private final SharedPreferences preferences;
    public final PreferenceValue newSessionPending;
    public final PreferenceValue lastActivityTime;
    public final PreferenceValue sessionId;
    public final PreferenceValue sessionRegion;

    public SessionController(SharedPreferences preferences) {
        this.preferences = preferences;
        this.newSessionPending = new PreferenceValue(this, "session_pending");
        this.lastActivityTime = new PreferenceValue(this, "last_activity");
        this.sessionId = new PreferenceValue(this, "session_id");
        this.sessionRegion = new PreferenceValue(this, "session_region");
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public boolean isSessionExpired(long now) {
        return now - lastActivityTime.getLong() > SESSION_TIMEOUT_MS;
    }
}
