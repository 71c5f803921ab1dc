/*
 * Terminal continuation on the j_2.b path of startCoroutineUninterceptedOrReturn. invokeSuspend
 * rethrows a failed Result through ResultKt.throwOnFailure and otherwise returns the value
 * unchanged.
 */
package app.coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;


public final class CompletionContinuation extends RestrictedContinuationImpl {
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    public CompletionContinuation(Continuation continuation) {
        super(continuation);
    }
}
