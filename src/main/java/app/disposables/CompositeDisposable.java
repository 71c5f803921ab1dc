/*
 * Holds a mutable group of disposables that can be disposed together. Once the group is disposed,
 * it disposes anything added afterwards instead of keeping it. The volatile disposed flag is read
 * first without a lock and checked again inside synchronized(this), and the resources list is
 * changed only under that lock. dispose detaches the list under the lock, disposes each item
 * outside it, and collects any non-fatal errors.
 */
package app.disposables;

import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    public volatile boolean disposed;
    /**
     * Stays null until the first add when the no-argument constructor is used, and dispose sets it
     * back to null.
     */
    public LinkedList resources;

    public CompositeDisposable(Disposable... disposables) {
        Objects.requireNonNull(disposables, "resources is null");
        resources = new LinkedList<>();
        for (Disposable d : disposables) {
            Objects.requireNonNull(d, "Disposable item is null");
            resources.add(d);
        }
    }

    public CompositeDisposable(Iterable<? extends Disposable> iterable) {
        Objects.requireNonNull(iterable, "resources is null");
        resources = new LinkedList<>();
        for (Disposable d : iterable) {
            Objects.requireNonNull(d, "Disposable item is null");
            resources.add(d);
        }
    }

    public CompositeDisposable() {
    }

    @Override
    public final boolean remove(Disposable disposable) {
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public final void dispose() {
        if (!disposed) {
            List list = null;
            List list2;
            synchronized (this) {
                // This second check under the lock stops two racing dispose calls from both taking
                // the list.
                if (this.disposed) return;
                this.disposed = true;
                list2 = this.resources;
                this.resources = null;
            }
            if (list2 == null) return;
            list = null;
            for (Disposable d : (List<Disposable>)list2) {
                try {
                    d.dispose();
                }
                catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    if (list == null) {
                        list = new ArrayList();
                    }
                    list.add(e);
                }
            }
            // Every item's dispose has already run by this point. A single error is rethrown
            // through ExceptionHelper.wrapOrThrow, and two or more are thrown together as a
            // CompositeException.
            if (list != null) {
                if (list.size() == 1) {
                    Throwable th = (Throwable)list.get(0);
                    throw ExceptionHelper.wrapOrThrow(th);
                }
                CompositeException compositeException = new CompositeException(list);
                throw compositeException;
            }
        }
    }

    @Override
    public final boolean add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    LinkedList linkedList = this.resources;
                    if (linkedList == null) {
                        linkedList = new LinkedList();
                        this.resources = linkedList;
                    }
                    linkedList.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the group is already disposed. The new item is disposed at once and
        // the caller gets false.
        disposable.dispose();
        return false;
    }

    @Override
    public final boolean delete(Disposable disposable) {
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            LinkedList linkedList = resources;
            boolean bl = false;
            if (linkedList != null && linkedList.remove(disposable)) {
                bl = true;
            }
            return bl;
        }
    }
}
