package app.datacollection;

import com.google.firebase.events.Publisher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Holds the default data collection flag.
 */
public class DataCollectionDefaults {

    public final boolean dataCollectionEnabled;

    /**
     * Resolution order is the stored preference, then the manifest meta-data, then true.
     */
    public DataCollectionDefaults(Context application, String namespace, Publisher emitter) {

        // Creates a device protected storage context to read SharedPreferences in direct boot mode
        Context storageContext = application.createDeviceProtectedStorageContext();

        // Initialize the default collection state
        boolean enabled = true;
        // Each namespace has its own preferences file, so separate instances do not share a stored
        // flag.
        SharedPreferences prefs = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + namespace, Context.MODE_PRIVATE);
        if (prefs.contains("firebase_data_collection_default_enabled")) {

            // Use the value of the SharedPreferences
            enabled = prefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {

                // Read the meta-data for the fallback value
                PackageManager pm = storageContext.getPackageManager();
                // Meta-data is read only when no stored value exists.
                if (pm != null) {
                    // 128 is PackageManager.GET_META_DATA; without it metaData is null.
                    ApplicationInfo app = pm.getApplicationInfo(storageContext.getPackageName(), 128);
                    // If the key or its bundle is absent, collection stays enabled.
                    if ((app != null) && (app.metaData != null) && (app.metaData.containsKey("firebase_data_collection_default_enabled"))) {
                        enabled = app.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // Ignored: keeps the default value
            }
        }

        this.dataCollectionEnabled = enabled;
    }

}
