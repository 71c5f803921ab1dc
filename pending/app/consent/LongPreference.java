/*
 * Reads one long from the SessionController's SharedPreferences on first use and caches it;
 * setValue writes through with apply and updates the cache at once.
 */
package app.consent;

import android.content.SharedPreferences;

import java.util.Objects;

import common.Preconditions;

public final class LongPreference {
    public final SessionController store;
    public final String key;
    public boolean loaded;
    public final long defaultValue;
    public long value;

    public LongPreference(SessionController store, String key, long defaultValue) {
        Objects.requireNonNull(store);
        this.store = store;
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * Only the first call reads the store, and a missing key yields defaultValue; later calls
     * return the cached copy even if the preference is changed elsewhere.
     */
    public final long getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.store.getPreferences().getLong(this.key, this.defaultValue);
        }
        return this.value;
    }

    public final void setValue(long value) {
        SharedPreferences.Editor edit = this.store.getPreferences().edit();
        edit.putLong(this.key, value);
        // apply updates the in-memory preferences immediately and writes to disk in the
        // background.
        edit.apply();
        this.value = value;
    }
}
