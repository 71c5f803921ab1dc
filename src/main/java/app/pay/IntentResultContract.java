/*
 * Turns either a Play services task or an activity result into a ResolveResult. Subclasses only
 * have to pull the payment data out of a result intent.
 */
package app.pay;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.tasks.Task;

import wallet.WalletPaymentData;

public abstract class IntentResultContract extends ResolveContract {
    public abstract WalletPaymentData extractPaymentData(Intent intent);

    @Override
    public final ResolveResult toResult(Task task) {
        // Success wraps the task's value, and cancellation gets a status with code 16 and a
        // cancellation message. Any other outcome reuses the status that getSynchronousResult
        // stored from an ApiException, and an internal error is used when none was stored.
        if (task.isSuccessful()) {
            return new ResolveResult(task.getResult(), Status.RESULT_SUCCESS);
        }
        if (task.isCanceled()) {
            return new ResolveResult(new Status(16, "The task has been canceled."));
        }
        Status status = this.status;
        if (status != null) {
            return new ResolveResult(status);
        }
        return new ResolveResult(Status.RESULT_INTERNAL_ERROR);
    }

    @Override
    public ResolveResult parseResult(int resultCode, Intent intent) {
        WalletPaymentData paymentData;
        // Any result code other than OK and CANCELED counts as an internal error.
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode != Activity.RESULT_CANCELED) {
                return new ResolveResult((Object) null, Status.RESULT_INTERNAL_ERROR);
            }
            return new ResolveResult((Object) null, Status.RESULT_CANCELED);
        } else if (intent != null) {
            paymentData = extractPaymentData(intent);
        } else {
            paymentData = null;
        }
        // An OK result that has no intent, or whose intent the subclass cannot decode, is reported
        // as an internal error, never as success with a null result.
        if (paymentData != null) {
            return new ResolveResult(paymentData, Status.RESULT_SUCCESS);
        }
        return new ResolveResult((Object) null, Status.RESULT_INTERNAL_ERROR);
    }
}
