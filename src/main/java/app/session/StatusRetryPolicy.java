/*
 * Resolves a shared TaskCompletionSource with the installation id of an entry whose status
 * qualifies in shouldRetry, and treats no exception as retryable.
 */
package app.session;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallationEntry;

public class StatusRetryPolicy implements RetryPolicy2 {

    public final TaskCompletionSource handler;

    public StatusRetryPolicy(TaskCompletionSource countdownHandler) {
        this.handler = countdownHandler;
    }

    @Override
    public final boolean shouldRetry(PersistedInstallationEntry callback) {
        // Statuses 3, 4 and 5 (unregistered, registered, errored) settle the pending result with the
        // entry's id.
        if (callback.isUnregistered() || callback.isRegistered() || callback.isErrored()) {
            // trySetResult does not throw when the task is already complete, so later qualifying
            // entries leave the first id in place yet still return true.
            handler.trySetResult(callback.getFirebaseInstallationId());
            return true;
        }
        return false;
    }

    @Override
    public final boolean isRetryableError(Exception error) {
        return false;
    }
}
