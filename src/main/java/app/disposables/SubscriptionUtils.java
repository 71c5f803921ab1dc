/*
 * Supplies the DISPOSED sentinel and static helpers for disposables kept in atomic references. A
 * reference that holds DISPOSED counts as disposed for good. dispose2 swaps the sentinel in and
 * disposes whatever it replaced. setOnce refuses to overwrite a value that is already stored.
 */
package app.disposables;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.ProtocolViolationException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public enum SubscriptionUtils implements Disposable {
    DISPOSED;

    public static void dispose2(AtomicReference atomicReference) {
        Disposable d = (Disposable)atomicReference.get();
        SubscriptionUtils SubscriptionUtils1 = SubscriptionUtils.DISPOSED;
        if (d != SubscriptionUtils1) {
            // getAndSet hands the previous value to only one caller, so that value is disposed
            // once even under races. A null, meaning nothing was set, is skipped.
            d = (Disposable)atomicReference.getAndSet(SubscriptionUtils1);
            if (d != SubscriptionUtils1 && d != null) {
                d.dispose();
            }
        }
    }

    public static boolean setOnce(AtomicReference atomicReference, Disposable disposable) {
        Objects.requireNonNull(disposable, "d is null");
        do {
            if (atomicReference.compareAndSet(null, disposable)) {
                return true;
            }
        } while (atomicReference.get() == null);
        // When setOnce loses the race, it disposes the new disposable. A reference that was only
        // disposed stays silent, but one that already holds another disposable is reported to
        // RxJavaPlugins as a protocol violation.
        disposable.dispose();
        if (atomicReference.get() != SubscriptionUtils.DISPOSED) {
            RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
        }
        return false;
    }

    public static boolean validate(Disposable disposable, Disposable disposable2) {
        // Returns true only when nothing is held yet. Otherwise the incoming disposable is
        // disposed and the violation is reported.
        if (disposable != null) {
            disposable2.dispose();
            RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
            return false;
        }
        return true;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean isDisposed() {
        // The sentinel always counts as disposed, and disposing it again does nothing.
        return true;
    }
}
