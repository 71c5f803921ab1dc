/*
 * Stand-in for the messaging service's pending work, written from ActivityResultHandler's use: the task its completion sets.
 */
package messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ScopeHolder {
    public final TaskCompletionSource completion = new TaskCompletionSource();
}
