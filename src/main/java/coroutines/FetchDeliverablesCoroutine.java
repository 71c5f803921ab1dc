/*
 * Defines a two-argument coroutine body that takes a coroutine scope and a continuation. invoke
 * builds a fresh instance bound to the continuation and runs invokeSuspend immediately with Unit.
 * invokeSuspend first rethrows any failure carried in its input through ResultKt.throwOnFailure,
 * then returns, without suspending, the value ResultBox.box makes from Z1_2.n applied to a new
 * Exception.
 */
package coroutines;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.google.android.gms.internal.measurement.Z1_2;

import kotlin.jvm.functions.Function2;

public final class FetchDeliverablesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public FetchDeliverablesCoroutine(Continuation continuation) {
		super(2, continuation);
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new FetchDeliverablesCoroutine(continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		return ((FetchDeliverablesCoroutine) create((CoroutineScope) scope, (Continuation) continuation))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		// Always completes with a failed result
		return ResultBox.box(Z1_2.n(new Exception("Not implemented")));
	}
}
