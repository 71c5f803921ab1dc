/*
 * Keeps SDK settings in SecurePrefs and moves older values there from AppPreferences. initialize
 * sets up SecurePrefs, stores the application context in a static field and then runs the
 * migration, which reads each legacy value through that context. A boolean flag in SecurePrefs
 * limits the copy to one successful run, and getSdkLanguage reads the migrated language back.
 */
package eu.zensarel.sdkticketing;

import android.content.Context;
import android.content.SharedPreferences;

import app.maptoken.SecurePrefs;
import app.storage.AppPreferences;


import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import java.util.Locale;

public final class SdkSettings {
   public static final SdkSettings.SettingsHelper helper = new SdkSettings.SettingsHelper();
   /**
    * Created by createInstance on its first call and left unchanged by later calls.
    */
   public static SdkSettings instance;
   /**
    * Set by initialize just before the migration runs; the migration builds every AppPreferences
    * from it, so calling migrateLegacyPreferences before initialize hands them a null context.
    */
   public static Context appContext;

   public static String getSdkLanguage() {
      SharedPreferences prefs = SecurePrefs.prefs;
      // A stored value wins; with nothing stored the device language is used, so on a device set
      // to French with no saved value the result is "fr". A null from the store becomes an empty
      // string on the next line.
      String language = SecurePrefs.getString("SHARED_PREFERENCES_CURRENT_SDK_LANGUAGE", Locale.getDefault().getLanguage());
      return language == null ? "" : language;
   }

   public static final class SettingsHelper {

      // Copies the legacy preference values into the secure preferences once
      public static void migrateLegacyPreferences() {
         try {
            // Fallback written for the SSE flag when the legacy preferences object is null.
            boolean sseRegisterDefault = false;
            // Nothing is copied once the flag is true; while it is absent or false, every value
            // read below overwrites whatever SecurePrefs held under the same key.
            if (!SecurePrefs.getBoolean("SHARED_PREFERENCES_SECURE_PREFERENCE_MIGRATION_DONE", false)) {
               SharedPreferences serviceIdPreferences = new AppPreferences(SdkSettings.appContext).getPreferences();
               // putInt takes the value first and the key second, the reverse of putString. The
               // service id falls back to 0 both when the key is missing and when the legacy
               // preferences object is null.
               SecurePrefs.putInt(serviceIdPreferences != null
                     ? serviceIdPreferences.getInt("SHARED_PREFERENCES_CURRENT_SDK_SERVICE_ID", 0) : 0,
                     "SHARED_PREFERENCES_CURRENT_SDK_SERVICE_ID");
               AppPreferences languagePreferences = new AppPreferences(SdkSettings.appContext);
               String language = Locale.getDefault().getLanguage();
               // The legacy language defaults to the device language, matching the default
               // getSdkLanguage uses.
               SecurePrefs.putString("SHARED_PREFERENCES_CURRENT_SDK_LANGUAGE",
                     languagePreferences.getString("SHARED_PREFERENCES_CURRENT_SDK_LANGUAGE", language));
               // The six notification texts below each default to an empty string when the legacy
               // key is missing.
               SecurePrefs.putString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_TITLE",
                     new AppPreferences(SdkSettings.appContext).getString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_TITLE", ""));
               SecurePrefs.putString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_DESCRIPTION",
                     new AppPreferences(SdkSettings.appContext).getString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_DESCRIPTION", ""));
               SecurePrefs.putString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_SUCCESS_TITLE",
                     new AppPreferences(SdkSettings.appContext).getString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_SUCCESS_TITLE", ""));
               SecurePrefs.putString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_SUCCESS_DESCRIPTION",
                     new AppPreferences(SdkSettings.appContext)
                     .getString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_SUCCESS_DESCRIPTION", ""));
               SecurePrefs.putString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_ERROR_TITLE",
                     new AppPreferences(SdkSettings.appContext).getString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_ERROR_TITLE", ""));
               SecurePrefs.putString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_ERROR_DESCRIPTION",
                     new AppPreferences(SdkSettings.appContext).getString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_ERROR_DESCRIPTION", ""));
               SharedPreferences iconPreferences = new AppPreferences(SdkSettings.appContext).getPreferences();
               // When the key is missing the fixed default resource value is copied, but when the
               // legacy preferences object is null 0 is written instead; the success and error
               // icon entries below follow the same rule.
               SecurePrefs.putInt(iconPreferences != null
                     ? iconPreferences.getInt("SHARED_PREFERENCES_NOTIFICATION_RES_ICON", 2131231559) : 0,
                     "SHARED_PREFERENCES_NOTIFICATION_RES_ICON");
               SharedPreferences successIconPreferences = new AppPreferences(SdkSettings.appContext).getPreferences();
               SecurePrefs.putInt(successIconPreferences != null
                     ? successIconPreferences.getInt("SHARED_PREFERENCES_NOTIFICATION_SUCCESS_RES_ICON", 2131231559) : 0,
                     "SHARED_PREFERENCES_NOTIFICATION_SUCCESS_RES_ICON");
               SharedPreferences errorIconPreferences = new AppPreferences(SdkSettings.appContext).getPreferences();
               SecurePrefs.putInt(errorIconPreferences != null
                     ? errorIconPreferences.getInt("SHARED_PREFERENCES_NOTIFICATION_ERROR_RES_ICON", 2131231559) : 0,
                     "SHARED_PREFERENCES_NOTIFICATION_ERROR_RES_ICON");
               SharedPreferences keyPairPreferences = new AppPreferences(SdkSettings.appContext).getPreferences();
               // Both success flags default to false whether the key is missing or the legacy
               // preferences object is null.
               SecurePrefs.putBoolean("HAS_PO_KEY_PAIR_GENERATION_BEEN_DONE_WITH_SUCCESS",
                     keyPairPreferences != null
                     ? keyPairPreferences.getBoolean("HAS_PO_KEY_PAIR_GENERATION_BEEN_DONE_WITH_SUCCESS", false)
                     : false);
               SharedPreferences sseRegisterPreferences = new AppPreferences(SdkSettings.appContext).getPreferences();
               SecurePrefs.putBoolean("HAS_SSE_REGISTER_BEEN_DONE_WITH_SUCCESS",
                     sseRegisterPreferences != null
                     ? sseRegisterPreferences.getBoolean("HAS_SSE_REGISTER_BEEN_DONE_WITH_SUCCESS", false) : sseRegisterDefault);
               SharedPreferences hcePreferences = new AppPreferences(SdkSettings.appContext).getPreferences();
               // Unlike the other flags, this one defaults to true in both fallbacks.
               SecurePrefs.putBoolean("IS_HCE_INTERFACE_ACTIVATED_PREF_NAME",
                     hcePreferences != null ? hcePreferences.getBoolean("IS_HCE_INTERFACE_ACTIVATED_PREF_NAME", true)
                     : true);
               SecurePrefs.putString("ENV_AND_HOLDER_FILE_TO_HEXA",
                     new AppPreferences(SdkSettings.appContext).getString("ENV_AND_HOLDER_FILE_TO_HEXA", ""));
            }

            // Written after the copy on every run, including runs that skipped it. If any step
            // above throws, this line is skipped, the flag stays unset and the next initialize
            // repeats the whole copy.
            SecurePrefs.putBoolean("SHARED_PREFERENCES_SECURE_PREFERENCE_MIGRATION_DONE", true);
         } catch (Exception exception) {
            ExceptionExtensionKt.toTreat(exception);
         }

      }

      public static void initialize(Context context) {
         try {
            // SecurePrefs is set up and appContext stored before the migration runs, because the
            // migration writes to the first and builds its readers from the second. SecurePrefs
            // receives the context as passed, while appContext keeps the application context.
            SecurePrefs.init(context);
            SdkSettings.appContext = context.getApplicationContext();
            migrateLegacyPreferences();
         } catch (Exception exception) {
            ExceptionExtensionKt.toTreat(exception);
         }

      }

      public static void createInstance() {
         if (SdkSettings.instance == null) {
            SdkSettings.instance = new SdkSettings();
         }
      }
   }
}
