/*
 * Combines Disposable with a small queue contract: fusion request, offer, poll, emptiness check
 * and clear. EmptyDisposable implements it.
 */
package app.disposables.fuseable;

import io.reactivex.rxjava3.disposables.Disposable;

public interface FuseableQueue extends Disposable {
    int requestFusion();

    boolean offer(Object object);

    Object poll();

    boolean isEmpty();

    void clear();
}
