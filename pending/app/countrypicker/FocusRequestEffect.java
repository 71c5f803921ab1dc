/*
 * Suspending effect that asks the focus manager for focus in the Enter direction, but only when
 * the captured flag state is true at the moment it runs. The body never suspends, so invoke
 * returns as soon as the request has been made.
 */
package app.countrypicker;

import scope.CoroutineScope;

import kt.Unit;

import app.lambdas.MutableState;

import com.google.android.gms.internal.measurement.SuspendResultChecker;

import androidx.compose.ui.focus.FocusManager;

import coroutine.SuspendLambda;

import continuation.Continuation;

import app.coroutines.CoroutineSingletons;

import functions.Function2;

import node.FocusDirection;

import focus.FocusDirectionCompanion;

public final class FocusRequestEffect extends SuspendLambda implements Function2 {
    public final FocusManager $focusManager;
    public final MutableState $shouldFocus;

    public FocusRequestEffect(FocusManager focusManager, MutableState shouldFocus, Continuation continuation) {
        super(2, continuation);
        this.$focusManager = focusManager;
        this.$shouldFocus = shouldFocus;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FocusRequestEffect(this.$focusManager, this.$shouldFocus, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each run gets a fresh instance bound to the new continuation, and the captured focus
        // manager and state carry over. invoke returns Unit rather than invokeSuspend's result.
        FocusRequestEffect effect = (FocusRequestEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        SuspendResultChecker.throwOnFailure(obj);
        // The state value is unboxed, so it must hold a non-null Boolean; false leaves focus where
        // it is.
        if ((Boolean) this.$shouldFocus.getValue()) {
            FocusManager focusManager = this.$focusManager;
            int enter = FocusDirectionCompanion.Enter;
            focusManager.requestFocus(new FocusDirection(enter, 2));
        }
        return Unit.INSTANCE;
    }
}
