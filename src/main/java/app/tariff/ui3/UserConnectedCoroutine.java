/*
 * Suspend-lambda body, started from TicketViewModel.checkUserConnection, that loads the logged-in
 * user through UserAuthHelper using the activity and fragment. It posts that result, wrapped in a
 * OneShotValue, to the view model's connection LiveData, then logs the wallet connection status.
 * create copies the captured fields into a fresh instance bound to the given continuation; invoke
 * builds that instance and runs invokeSuspend directly. The body never suspends, so it completes
 * in a single pass.
 */
package app.tariff.ui3;

import app.oneshot.OneShotValue;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import eu.zensarel.nfcniceticket.ui.main.MainActivity;

import app.ticketing2.TicketSdkClient;

import app.ticketing2.UserAuthHelper;

import j5.ByteOps;

public final class UserConnectedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TicketViewModel viewModel;
    public final MainActivity account;
    public final TicketFragment fragment;

    public UserConnectedCoroutine(TicketViewModel ticketViewModel, MainActivity account, TicketFragment fragment, Continuation continuation) {
        // Arity 2 matches the two-argument Function2 signature.
        super(2, continuation);
        this.viewModel = ticketViewModel;
        this.account = account;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MainActivity account = this.account;
        TicketFragment fragment = this.fragment;
        return new UserConnectedCoroutine(this.viewModel, account, fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserConnectedCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the lambda is resumed with a failure result; on a normal start the value is
        // Unit and execution continues.
        ResultKt.throwOnFailure(obj);
        this.viewModel.connection.postValue(new OneShotValue(UserAuthHelper.loadLoggedInUser(this.account, this.fragment)));
        ByteOps.log("USER IS CONNECTED " + TicketSdkClient.instance.getWalletConnectStatus());
        return Unit.INSTANCE;
    }
}
