package app.coroutines;

import Wd.d_2;
import Wd.i;

import Yd.c_2;

import com.google.android.gms.internal.measurement.Z1_2;

/**
 * Behaves like CompletionContinuation but also keeps the coroutine context given at construction.
 */
public final class ContextContinuation extends c_2 {
    @Override
    public final Object invokeSuspend(Object obj) {
        Z1_2.M(obj);
        return obj;
    }

    public ContextContinuation(d_2 continuation, i coroutineContext) {
        super(continuation, coroutineContext);
    }
}
