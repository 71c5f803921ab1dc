// Stand-in for the EasyPrefs library (io.easyprefs, not served by any registry): the calls the HCE
// pass library makes, over the app's default SharedPreferences.
package io.easyprefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {
    private static SharedPreferences preferences;

    private Prefs() {
    }

    public static void initializeApp(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static Read read() {
        return new Read();
    }

    public static Write write() {
        return new Write(preferences.edit());
    }

    public static final class Read {
        public String content(String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }

        public long content(String key, long defaultValue) {
            return preferences.getLong(key, defaultValue);
        }
    }

    public static final class Write {
        private final SharedPreferences.Editor editor;

        Write(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Write content(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        public Write content(String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        public void apply() {
            editor.apply();
        }

        public boolean commit() {
            return editor.commit();
        }
    }
}
