package app.coroutines;

import Wd.d_2;

import Yd.h_2;

import com.google.android.gms.internal.measurement.Z1_2;

public final class CompletionContinuation extends h_2 {
    @Override
    public final Object invokeSuspend(Object obj) {
        Z1_2.M(obj);
        return obj;
    }

    public CompletionContinuation(d_2 continuation) {
        super(continuation);
    }
}
