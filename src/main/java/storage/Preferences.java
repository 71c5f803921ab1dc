/*
 * Static front over SecurePrefs: typed get and put by key, with clear wiping the whole store while
 * holding SecurePrefs' lock.
 */
package storage;

import app.maptoken.SecurePrefs;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

/**
 * The app's session values and remote-action flags (session token, stored user, the
 * remote-user-action flags), read and written by key in the secure preferences.
 */
public final class Preferences {

    private Preferences() {
    }

    public static boolean getBoolean(final String key) {
        // A key that was never written reads as false.
        return SecurePrefs.getBoolean(key, false);
    }

    /**
     * Same read as getBoolean.
     */
    public static boolean getFlag(final String key) {
        return getBoolean(key);
    }

    public static void putBoolean(final String key, final boolean value) {
        SecurePrefs.putBoolean(key, value);
    }

    public static String getString(final String key) {
        // A missing key reads as null.
        return SecurePrefs.getString(key, null);
    }

    public static void putString(final String key, final String value) {
        SecurePrefs.putString(key, value);
    }

    /** Removes every stored value. */
    public static void clear() {
        try {
            // The shared prefsLock is held across the null check and the clear, so the prefs
            // reference that is checked is the one cleared.
            SecurePrefs.prefsLock.acquire();
            if (SecurePrefs.prefs != null) {
                // commit writes synchronously; when prefs is null, nothing is cleared.
                SecurePrefs.prefs.edit().clear().commit();
            }
        } catch (final Exception e) {
            ExceptionExtensionKt.toTreat(e);
        } finally {
            // The release is in finally, so a failed clear does not leave the lock held.
            SecurePrefs.prefsLock.release();
        }
    }
}
