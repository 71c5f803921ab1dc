/*
 * Suspending task that copies a captured phone number string into the picker state's search query
 * when run.
 */
package app.countrypicker;

import scope.CoroutineScope;

import kt.Unit;

import com.google.android.gms.internal.measurement.SuspendResultChecker;

import coroutine.SuspendLambda;

import continuation.Continuation;

import app.coroutines.CoroutineSingletons;

import functions.Function2;

public final class PhoneNumberUpdater extends SuspendLambda implements Function2 {
    public final EventType $state;
    public final String $phoneNumber;

    /**
     * Parameters arrive as continuation, number and state, while the fields store the state first;
     * create keeps this parameter order when it copies the values.
     */
    public PhoneNumberUpdater(Continuation continuation, String str, EventType cVar) {
        super(2, continuation);
        this.$state = cVar;
        this.$phoneNumber = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EventType state = this.$state;
        return new PhoneNumberUpdater(continuation, this.$phoneNumber, state);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PhoneNumberUpdater updater = (PhoneNumberUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows before any state is written if the resumed value carries a failure.
        SuspendResultChecker.throwOnFailure(obj);
        CountryPickerState pickerState = (CountryPickerState) this.$state;
        String str = this.$phoneNumber;
        // The state must be a CountryPickerState at run time. The query is set even when the
        // number is null or empty.
        pickerState.searchQuery.setValue(str);
        return Unit.INSTANCE;
    }
}
