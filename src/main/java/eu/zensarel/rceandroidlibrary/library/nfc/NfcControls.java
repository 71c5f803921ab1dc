/*
 * Keeps a single on/off flag for the SDK's NFC use in a private SharedPreferences file. The file
 * name comes from a string resource and the key from GlobalConfigKt. The enable and disable
 * methods write the flag and the check reads it. All three pass any exception to toTreat instead
 * of throwing it, and the shared INSTANCE holds no state of its own.
 */
package eu.zensarel.rceandroidlibrary.library.nfc;

import android.content.Context;
import android.content.SharedPreferences;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.rceandroidlibrary.library.extensions.ExceptionExtensionKt;
import eu.zensarel.rceandroidlibrary.shared.GlobalConfigKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * [library] Entity with functionalities to control the NFC operations.
 */
public final class NfcControls {

    public static final NfcControls INSTANCE = new NfcControls();

    private NfcControls() {
    }

    /**
     * To disable the NFC operation for the SDK.
     */
    public void disableNfcForSdkFor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            final SharedPreferences.Editor editor = context.getSharedPreferences(
                    context.getString(R.string.shared_preferences_files_key), Context.MODE_PRIVATE).edit();
            editor.putBoolean(GlobalConfigKt.getIS_NFC_IN_SDK_ACTIVATED(), false);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a following isNfcForSdkEnabledFor call already sees the new value.
            editor.apply();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * To enable the NFC operation for the SDK.
     */
    public void enableNfcForSdkFor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            final SharedPreferences.Editor editor = context.getSharedPreferences(
                    context.getString(R.string.shared_preferences_files_key), Context.MODE_PRIVATE).edit();
            editor.putBoolean(GlobalConfigKt.getIS_NFC_IN_SDK_ACTIVATED(), true);
            editor.apply();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * To check if the NFC is enabled for the SDK operation.
     */
    public boolean isNfcForSdkEnabledFor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            final SharedPreferences sharedPref = context.getSharedPreferences(
                    context.getString(R.string.shared_preferences_files_key), Context.MODE_PRIVATE);
            // Defaults to true, so NFC counts as enabled until the disable method has stored
            // false.
            return sharedPref.getBoolean(GlobalConfigKt.getIS_NFC_IN_SDK_ACTIVATED(), true);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            // A failure to read the preferences is also reported as enabled.
            return true;
        }
    }
}
