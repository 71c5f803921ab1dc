/*
 * Provides two stateless constants that act as a queue that is always empty and a disposable whose
 * dispose does nothing. Only INSTANCE reports itself disposed; NEVER does not.
 */
package app.disposables;

import app.disposables.fuseable.FuseableQueue;

public enum EmptyDisposable implements FuseableQueue {
    INSTANCE,
    NEVER;

    @Override
    public final boolean isDisposed() {
        return this == INSTANCE;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final int requestFusion() {
        return 2;
    }

    @Override
    public final boolean offer(Object object) {
        // Nothing may be queued into it, which is why poll always returns null.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() {
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final void clear() {
    }
}
