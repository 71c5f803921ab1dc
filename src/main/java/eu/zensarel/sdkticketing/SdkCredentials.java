/*
 * Builds CallerCredentials from values kept in SecurePrefs. initialize sets that store up with the
 * application context, and both getters read from it: getStoredCredentials takes login, password,
 * passphrase and app version from it, while getDefaultCredentials pairs fixed literals with the
 * stored app version.
 */
package eu.zensarel.sdkticketing;

import android.content.Context;

import app.maptoken.SecurePrefs;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import android.content.SharedPreferences;

public final class SdkCredentials {
   public static final SdkCredentials.SdkInitializer initializer = new SdkCredentials.SdkInitializer();
   public static final SdkCredentials instance;

   static {
      instance = new SdkCredentials();
   }

   // Credentials read from the secure preferences, empty where nothing is stored
   public static CallerCredentials getStoredCredentials() {
      String login;
      String password;
      String passphrase;
      String versionApp;
      // Each lookup defaults to an empty string and a null result is also turned into an empty
      // string, so the last four arguments are never null; the first three are always null.
      return new CallerCredentials(null, null, null,
            (login = SecurePrefs.getString("SHARED_PREFERENCES_LOGIN", "")) == null ? "" : login,
            (password = SecurePrefs.getString("SHARED_PREFERENCES_PASSWORD", "")) == null ? "" : password,
            (passphrase = SecurePrefs.getString("SHARED_PREFERENCES_PASSPHRASE", "")) == null ? "" : passphrase,
            (versionApp = SecurePrefs.getString("SHARED_PREFERENCES_VERSION_APP", "")) == null ? "" : versionApp);
   }

   // Built-in credentials combined with the stored app version
   public static CallerCredentials getDefaultCredentials() {
      String versionApp;
      // Only the app version comes from storage here, with the same empty-string fallback as
      // above.
      return new CallerCredentials(null, null, null, "LOGIN_PLACEHOLDER", "PASSWORD_PLACEHOLDER", "PASSPHRASE_PLACEHOLDER",
            (versionApp = SecurePrefs.getString("SHARED_PREFERENCES_VERSION_APP", "")) == null ? "" : versionApp);
   }

   public static final class SdkInitializer {
      public static CallerCredentials getStoredCredentials() {
         return SdkCredentials.getStoredCredentials();
      }


      public static void initialize(Context context) {
         try {
            SharedPreferences prefs = SecurePrefs.prefs;
            Context applicationContext = context.getApplicationContext();
            // Any exception, such as one from a null context, goes to toTreat and is not rethrown,
            // so the caller gets no sign that setup failed.
            SecurePrefs.init(applicationContext);
         } catch (Exception exception) {
            ExceptionExtensionKt.toTreat(exception);
         }

      }
   }
}
