/*
 * A Runnable that resumes a coroutine with the outcome of a ListenableFuture. It checks for
 * cancellation first, then reads the value with get. get blocks while the future is unfinished, so
 * this should run only after completion.
 */
package futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

/** Resumes the waiting coroutine with the future's value, its failure, or its cancellation. */
public final class ToContinuation implements Runnable {
    private final ListenableFuture future;
    private final CancellableContinuation continuation;

    public ToContinuation(ListenableFuture future, CancellableContinuation continuation) {
        this.future = future;
        this.continuation = continuation;
    }

    @Override
    public void run() {
        if (future.isCancelled()) {
            continuation.cancel(null);
            return;
        }
        try {
            // In Kotlin's Result encoding, a plain value passed to resumeWith counts as a success.
            continuation.resumeWith(future.get());
        } catch (ExecutionException e) {
            // Unwraps the ExecutionException so the coroutine receives the task's own exception; a
            // null cause falls back to the wrapper.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            continuation.resumeWith(ResultKt.createFailure(cause));
        } catch (InterruptedException e) {
            continuation.resumeWith(ResultKt.createFailure(e));
        }
    }
}
