package app.session;

import store.EventCallback;

/**
 * Decides whether an event callback or an exception leads to a retry.
 */
public interface RetryPolicy2 {
    boolean shouldRetry(EventCallback callback);
    boolean isRetryableError(Exception error);
}
