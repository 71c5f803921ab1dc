/*
 * Coroutine body that loads the logged-in user and publishes it on
 * ParametersViewModel.parametersState. create builds a fresh copy with the same view model, the
 * same activities and a new continuation, and invoke runs that copy through invokeSuspend.
 * invokeSuspend never suspends: it fetches the user directly and returns Unit.
 */
package app.parameters;

import androidx.lifecycle.MutableLiveData;

import eu.zensarel.nfcniceticket.ui.others.parameters.ParametersActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.oneshot.OneShotValue;

import app.ticketing2.UserAuthHelper;

public final class PostParametersStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ParametersViewModel viewModel;

    public final ParametersActivity firstActivity;

    public final ParametersActivity secondActivity;

    public PostParametersStateCoroutine(ParametersViewModel viewModel, ParametersActivity parametersActivity, ParametersActivity parametersActivity2, Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are the coroutine scope and the
        // continuation.
        super(2, continuation);
        this.viewModel = viewModel;
        firstActivity = parametersActivity;
        secondActivity = parametersActivity2;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ParametersActivity activity = this.firstActivity;
        ParametersActivity activity2 = this.secondActivity;
        ParametersViewModel viewModel = this.viewModel;
        PostParametersStateCoroutine postParametersStateCoroutine = new PostParametersStateCoroutine(viewModel, activity, activity2, continuation);
        return postParametersStateCoroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // A new instance per invocation keeps each run's continuation separate from the one held
        // by this object.
        PostParametersStateCoroutine coroutine = (PostParametersStateCoroutine) this.create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any work is done.
        ResultKt.throwOnFailure(object);
        ParametersViewModel viewModel = this.viewModel;
        MutableLiveData stateData = viewModel.parametersState;
        ParametersActivity activity = this.firstActivity;
        ParametersActivity activity2 = this.secondActivity;
        // Runs on Dispatchers.Default as launched by ParametersViewModel, so any blocking inside
        // loadLoggedInUser stays off the main thread.
        OneShotValue oneShotValue = new OneShotValue(UserAuthHelper.loadLoggedInUser(activity, activity2));
        // postValue hands the value to the main thread, where observers receive it. If several
        // posts arrive before the main thread runs, only the last one is delivered.
        stateData.postValue(oneShotValue);
        return Unit.INSTANCE;
    }
}
