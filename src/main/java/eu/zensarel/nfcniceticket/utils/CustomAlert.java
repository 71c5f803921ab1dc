/*
 * Shows the app's modal alerts through one shared path: each public method builds an AlertDialog
 * and hands it to show, which keeps at most one live dialog in the static field. A new alert is
 * dropped while the held dialog is still showing for a screen that is neither finishing nor
 * destroyed, so the first alert wins over later ones. Every dialog is built non-cancelable, so
 * only its positive button closes it.
 */
package eu.zensarel.nfcniceticket.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.android.minevel.hcemobeepass.HMPTypes.ReturnedData;

import eu.zensarel.nfcniceticket.R;

/**
 * The dialogs of the HCE pass library's screens; one at a time, held in {@link #dialog}.
 * Action A_CLOSE_APP closes the application when the dialog is dismissed.
 */
public class CustomAlert {
    public static AlertDialog dialog;

    public static void showErrorMessage(Context context, ReturnedData data, String action) {
        // With no ReturnedData or no message, the fallback text is formatted with the execution
        // code, or with 0 when data itself is null.
        String message = data != null && data.message != null ? data.message
                : context.getString(R.string.error_dialog_message, data != null ? data.executionCode : 0);
        show(context, new AlertDialog.Builder(context).setTitle(R.string.error_dialog_title).setMessage(message)
                .setPositiveButton(R.string.error_dialog_close, (d, w) -> {
                    // Only the exact action A_CLOSE_APP with an Activity context finishes the
                    // task's activities; any other action just dismisses the dialog.
                    if ("A_CLOSE_APP".equals(action) && context instanceof Activity) ((Activity) context).finishAffinity();
                }));
    }

    public static void showInfoApplicationDisabled(Activity activity) {
        show(activity, new AlertDialog.Builder(activity).setMessage(R.string.application_disabled_message)
                .setPositiveButton(R.string.error_dialog_close, (d, w) -> activity.finishAffinity()));
    }

    public static void showInformationMessageNFC(Context context) {
        show(context, new AlertDialog.Builder(context).setMessage(R.string.status_noNfcMsg)
                .setPositiveButton(R.string.nfc_settings_button, (d, w) -> context.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS))));
    }

    private static void show(Context context, AlertDialog.Builder builder) {
        // A dialog whose owner is finishing or destroyed no longer blocks a new one, so an alert
        // left on a closed screen cannot suppress later alerts; a showing dialog with no owner
        // always blocks.
        if (dialog != null && dialog.isShowing() && !isStale(dialog)) return;
        dialog = builder.setCancelable(false).show();
        // Setting the owner is what lets isStale later tell that this dialog's screen is gone; a
        // non-Activity context leaves the dialog unowned.
        if (context instanceof Activity) dialog.setOwnerActivity((Activity) context);
    }

    private static boolean isStale(AlertDialog d) {
        Activity owner = d.getOwnerActivity();
        return owner != null && (owner.isFinishing() || owner.isDestroyed());
    }
}
