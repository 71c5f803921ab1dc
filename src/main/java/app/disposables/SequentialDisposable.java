/*
 * Holds one current disposable in an atomic reference. replace swaps it without disposing the old
 * one. After SubscriptionUtils.dispose2 disposes the container, the current disposable and every
 * later one are disposed.
 */
package app.disposables;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class SequentialDisposable
extends AtomicReference<Disposable> implements Disposable {
    public SequentialDisposable() {
    }

    @Override
    public final void dispose() {
        SubscriptionUtils.dispose2(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == SubscriptionUtils.DISPOSED;
    }

    public final void replace(Disposable disposable) {
        Disposable disposable2;
        do {
            // After disposal, an incoming disposable is disposed at once instead of being stored,
            // and null is ignored.
            if ((disposable2 = (Disposable)get()) == SubscriptionUtils.DISPOSED) {
                if (disposable == null) return;
                disposable.dispose();
                return;
            }
            do {
                // The CAS is retried while the value is still the one just read. If another thread
                // changed it, the outer loop runs again and rechecks for DISPOSED.
                if (compareAndSet(disposable2, (Disposable)disposable)) return;
            } while (get() == disposable2);
        } while (true);
    }

    public SequentialDisposable(Disposable disposable) {
        this.lazySet(disposable);
    }
}
