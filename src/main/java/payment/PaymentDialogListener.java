/*
 * A dialog click handler that closes both the dialog and the activity it was built with.
 */
package payment;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * A confirmation dialog's button that closes the screen it was asked from (the main screen's
 * "quit" confirmation passes kind 2).
 */
public final class PaymentDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public PaymentDialogListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button closes, since which is not checked; the dialog is dismissed before the
        // activity finishes.
        dialog.dismiss();
        activity.finish();
    }
}
