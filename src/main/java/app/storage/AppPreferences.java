/*
 * Resolves the app's private preferences file, named from the package name plus "_preferences",
 * and reads strings from it or writes the current session id into it. Both getString and
 * saveSessionId go through getPreferences, so a null context or a failed lookup makes reads fall
 * back to the default and writes do nothing.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

/**
 * Lightweight app-wide preferences holder.
 * Provides helpers to resolve the app's SharedPreferences and basic string storage helpers.
 */
@SuppressWarnings("unused")
public final class AppPreferences {

    public final Context context;

    public AppPreferences(final Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences() {
        try {
            // A null context yields null instead of throwing, so every caller must null-check the
            // result.
            return context != null
                    ? context.getSharedPreferences(
                            context.getPackageName() + "_preferences",
                            Context.MODE_PRIVATE)
                    : null;
        } catch (final Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return null;
        }
    }

    public final String getString(final String key, final String defValue) {
        final SharedPreferences sp = getPreferences();
        final String v = (sp != null) ? sp.getString(key, defValue) : null;
        // The result is null only when defValue is null, because a missing file or key already
        // falls back to defValue.
        return v != null ? v : defValue;
    }

    @SuppressWarnings("deprecation")
    public final void saveSessionId(final String value) {
        try {
            final SharedPreferences sp = getPreferences();
            // apply updates the in-memory values at once and writes to disk asynchronously;
            // without preferences nothing is stored.
            final SharedPreferences.Editor e = (sp != null) ? sp.edit() : null;
            if (e != null)
                e.putString("PREF_CURRENT_SESSION_ID", value);
            if (e != null)
                e.apply();
        } catch (final Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

}
