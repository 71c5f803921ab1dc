/*
 * Suspend lambda that clears the ticketing SDK's cache through TicketingSdk.instance and completes
 * with Unit without ever suspending.
 */
package app.ticketing.result;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import app.ticketing2.TicketingSdk;

public final class CacheResetAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call to create returns a fresh instance with arity 2, so every invocation runs on
        // its own object.
        return new CacheResetAction(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CacheResetAction action = (CacheResetAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The resume value is a placeholder, since the body reads no input and returns as soon as
        // the cache reset ends.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if this lambda is resumed with a failure result, so the reset is skipped in
        // that case.
        ResultKt.throwOnFailure(obj);
        TicketingSdk.instance.resetCache();
        return Unit.INSTANCE;
    }

    public CacheResetAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
