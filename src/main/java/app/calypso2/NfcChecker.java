/*
 * A stateless static check that answers through a callback instead of a return value; the callback
 * runs before checkNfcEnabled returns.
 */
package app.calypso2;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

/**
 * The check before a card read: with NFC on, the result is true at once; with NFC off (or no
 * adapter) the NFC settings screen opens and the result is false.
 */
public final class NfcChecker {
    private NfcChecker() {
    }

    public static void checkNfcEnabled(Activity activity, Fragment fragment, Object onCancel, Function1 result) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        // A device without an NFC adapter counts the same as one with NFC switched off.
        boolean enabled = adapter != null && adapter.isEnabled();
        if (!enabled) {
            // The settings screen is only started, not awaited, so whatever the user chooses there
            // is not reflected in the false passed below.
            activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
        }
        result.invoke(enabled);
    }
}
