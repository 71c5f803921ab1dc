package coroutines;

import async.CoroutineScope;

import core.Result;
import core.Unit;

import continuations.Continuation;

import suspension.SuspendLambda;

import app.coroutines.CoroutineSingletons;

import com.google.android.gms.internal.measurement.Z1_2;

import functions.Function2;

/**
 * Suspend lambda over a coroutine scope that captures no state.
 */
public final class FetchItemsCoroutine extends SuspendLambda implements Function2 {

	public FetchItemsCoroutine(Continuation continuation) {
		// Arity 2 matches the scope and continuation passed to invoke.
		super(2, continuation);
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		// The first argument is ignored because the lambda holds no captured values.
		return new FetchItemsCoroutine(continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Each call runs on a new instance, started with Unit as its initial result.
		return ((FetchItemsCoroutine) create((CoroutineScope) scope, (Continuation) continuation))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		Z1_2.M(obj);
		// Always completes with a failed result
		return new Result(Z1_2.n(new Exception("Not implemented")));
	}
}
