/*
 * Coroutine body standing in for a status-order update that always fails. StubService launches it,
 * and invokeSuspend returns a failure wrapping a GenericRceException around an
 * UpdateStatusOrderResult built from 0.
 */
package brivalix.remote;

import kotlin.Unit;
import Rd.o_2;

import Yd.j_2;

import Wd.d_2;

import Xd.a_2;

import kotlin.ResultKt;

import app.ticketing.order.UpdateStatusOrderResult;

import eu.zensarel.rceandroidlibrary.shared.entities.error.GenericRceException;

import ge.n_2;

public final class StubUpdateCoroutine extends j_2 implements n_2 {

    public StubUpdateCoroutine(d_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final d_2 create(Object value, d_2 continuation) {
        // The copy carries only the continuation, since the stub has no fields.
        return new StubUpdateCoroutine(continuation);
    }

    @Override
    public final Object i(Object scope, Object completion) {
        final d_2 continuation = (d_2) completion;

        // Runs a fresh copy right away with Unit, so the wrapped failure is the direct return
        // value.
        return new StubUpdateCoroutine(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;

        // A failed resume value is rethrown rather than replaced by the stub failure.
        ResultKt.throwOnFailure(result);

        int resultTag = o_2.X;

        // Always completes with a generic failure
        UpdateStatusOrderResult updateStatusOrderResult = new UpdateStatusOrderResult(0, null, 3, null);
        Object n = ResultKt.createFailure(new GenericRceException(updateStatusOrderResult));

        return new o_2(n);
    }
}
