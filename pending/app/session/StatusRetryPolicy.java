package app.session;

import store.EventCallback;
import tasks.ValidityCountdown;

/**
 * Completes the countdown handler for statuses 3, 4 and 5 only, and never treats an exception as
 * retryable.
 */
public class StatusRetryPolicy implements RetryPolicy2 {

    public final ValidityCountdown handler;

    public StatusRetryPolicy(ValidityCountdown countdownHandler) {
        this.handler = countdownHandler;
    }

    @Override
    public final boolean shouldRetry(EventCallback callback) {
        // Statuses 3, 4 and 5 settle the pending result with the entry's value.
        if (callback.getStatus() == 3 || callback.getStatus() == 4 || callback.getStatus() == 5) {
            handler.complete(callback.getValue());
            return true;
        }
        return false;
    }

    @Override
    public final boolean isRetryableError(Exception error) {
        // No exception is ever retried, whatever its type.
        return false;
    }
}
