/*
 * Adapts a completed Play services Task to the AndroidX activity-result API. getSynchronousResult
 * runs first and stores the task's status, plus any resolution PendingIntent, in shared fields.
 * When nothing needs resolving it answers at once through toResult. Otherwise it returns null, and
 * createIntent wraps the stored PendingIntent in an intent-sender request for the launcher to
 * start.
 */
package app.pay;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.tasks.Task;

import androidx.activity.result.contract.ActivityResultContract;

public abstract class ResolveContract extends ActivityResultContract {
    public PendingIntent pendingIntent;
    public Status status;

    @Override
    public final Intent createIntent(Context context, Object obj) {
        Task task = (Task) obj;
        // Depends on getSynchronousResult having stored a resolution first; the task argument is
        // not used here.
        PendingIntent pendingIntent = this.pendingIntent;
        IntentSenderRequest.Builder builder = new IntentSenderRequest.Builder(pendingIntent);
        int flagsMask = builder.build().getFlagsMask();
        int flagsValues = builder.build().getFlagsValues();
        IntentSender intentSender = builder.build().getIntentSender();
        // The request is rebuilt from the builder's sender and flags with no fill-in intent, then
        // packed under the AndroidX intent-sender action and extra keys.
        IntentSenderRequest request = new IntentSenderRequest(intentSender, null, flagsMask, flagsValues);
        return new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
    }

    @Override
    public final ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object obj) {
        Task task = (Task) obj;
        if (task.isComplete()) {
            // Cleared first so that a resolution left from an earlier task cannot carry over into
            // this call.
            this.pendingIntent = null;
            Exception exception = task.getException();
            // Only an ApiException carries a Status; other exceptions leave status
            // as it was.
            if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
                Status apiStatus = apiException.getStatus();
                this.status = apiStatus;
                // Only the resolvable subtype supplies a PendingIntent to launch.
                if (exception instanceof ResolvableApiException) {
                    this.pendingIntent = ((ResolvableApiException) exception).getStatus().getResolution();
                }
            }
            if (this.pendingIntent == null) {
                return new ActivityResultContract.SynchronousResult(toResult(task));
            }
            // Returning null makes the launcher go through createIntent and start the stored
            // resolution.
            return null;
        }
        // A task that has not completed is rejected.
        throw new IllegalArgumentException("The task has to be executed before using this API to resolve its result.");
    }

    /**
     * Called only when there is no resolution to launch.
     */
    public abstract ResolveResult toResult(Task task);
}
