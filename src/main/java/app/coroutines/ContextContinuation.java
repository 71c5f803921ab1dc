/*
 * Does the same pass-through as CompletionContinuation, but is built on ContinuationImpl with an
 * explicit CoroutineContext. startCoroutineUninterceptedOrReturn picks it when the caller's
 * context is not j_2.b.
 */
package app.coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class ContextContinuation extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    public ContextContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }
}
