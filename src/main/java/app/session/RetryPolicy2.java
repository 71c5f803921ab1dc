/*
 * Two checks a policy answers: one on a persisted installation entry and one on an exception.
 */
package app.session;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public interface RetryPolicy2 {
    boolean shouldRetry(PersistedInstallationEntry callback);
    boolean isRetryableError(Exception error);
}
