/*
 * Suspending task that, when run, writes a captured country code into the picker state's default
 * country code and leaves the search query untouched.
 */
package app.countrypicker;

import scope.CoroutineScope;

import kt.Unit;

import com.google.android.gms.internal.measurement.SuspendResultChecker;

import coroutine.SuspendLambda;

import continuation.Continuation;

import app.coroutines.CoroutineSingletons;

import functions.Function2;

public final class SearchQueryUpdater extends SuspendLambda implements Function2 {
    public final String $countryCode;
    public final EventType $state;

    public SearchQueryUpdater(Continuation continuation, String str, EventType cVar) {
        super(2, continuation);
        this.$countryCode = str;
        this.$state = cVar;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies both captured values into a new instance bound to the given continuation;
        // the scope argument is ignored.
        return new SearchQueryUpdater(continuation, this.$countryCode, this.$state);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchQueryUpdater updater = (SearchQueryUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        SuspendResultChecker.throwOnFailure(obj);
        String str = this.$countryCode;
        // A null code leaves the current default in place rather than clearing it; an empty string
        // is written as it is.
        if (str != null) {
            CountryPickerState pickerState = (CountryPickerState) this.$state;
            pickerState.defaultCountryCode.setValue(str);
        }
        return Unit.INSTANCE;
    }
}
