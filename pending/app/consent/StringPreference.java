/*
 * Reads one string from the SessionController's SharedPreferences on first use and caches it;
 * setValue writes through with apply and replaces the cache.
 */
package app.consent;

import android.content.SharedPreferences;

import java.util.Objects;

import common.Preconditions;

public final class StringPreference {
    public final SessionController store;
    public final String key;
    public boolean loaded;
    public String value;

    public StringPreference(SessionController store, String key, String unused) {
        Objects.requireNonNull(store);
        this.store = store;
        Preconditions.checkNotEmpty(key);
        this.key = key;
    }

    /**
     * A missing key yields null, and that null is cached as well, so the store is not read again.
     */
    public final String getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.store.getPreferences().getString(this.key, null);
        }
        return this.value;
    }

    public final void setValue(String value) {
        SharedPreferences.Editor edit = this.store.getPreferences().edit();
        // Passing null here removes the key, per SharedPreferences.Editor.
        edit.putString(this.key, value);
        edit.apply();
        this.value = value;
    }
}
