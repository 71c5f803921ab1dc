/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: one value of the service's preferences.
 */
package app.consent;

import android.content.SharedPreferences;

public final class PreferenceValue {
    public final SessionController store;
    public final String key;

    public PreferenceValue(SessionController store, String key) {
        this.store = store;
        this.key = key;
    }

    public boolean getBoolean() {
        return store.getPreferences().getBoolean(key, false);
    }

    public void setBoolean(boolean value) {
        store.getPreferences().edit().putBoolean(key, value).apply();
    }

    public long getLong() {
        return store.getPreferences().getLong(key, 0L);
    }

    public void setLong(long value) {
        store.getPreferences().edit().putLong(key, value).apply();
    }

    public String getString() {
        return store.getPreferences().getString(key, null);
    }
}
