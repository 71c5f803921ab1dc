/*
 * Starts a remote write operation as a two-argument suspend lambda. When run, it wraps the shared
 * result holder, the pending operations and the callback in a variant-0 ResultForwarder. It then
 * launches a RemoteOperationCoroutine on the request's scope with the Write media type, an empty
 * APDU response array and a fresh error-seeded holder. create copies the captured fields into a
 * new instance bound to the given continuation, and invoke calls create and then invokeSuspend.
 * invokeSuspend returns Unit right after the launch, so results reach the caller only through the
 * forwarder and callback.
 */
package app.nfc.session;

import listeners.ActivityCallback;

import coroutines.CoroutineDispatchers;
import coroutines.CoroutineScope;

import results.Result;
import results.Unit;

import continuations.Continuation;

import suspension.CoroutineSingletons;

import suspending.SuspendLambda;

import app.media.model.PendingOperation;
import app.reader.model.OperationMediaType;

import app.sidesheet.JsonCredentialsParser;

import apdu.ApduResponse;

import com.google.android.gms.internal.measurement.SuspendResultChecker;

import runtime.ResultHolder2;

import failures.Errors;

import android.app.Activity;

import functions.ActionInvoker;
import functions.Function2;

public final class RemoteOperationStarter extends SuspendLambda implements Function2 {
    public final NfcRequest context;
    public final Activity activity;
    public final ActivityCallback listener;
    public final PendingOperation[] functions;
    public final ResultHolder2 resultHolder;
    public final ActionInvoker callback;

    public RemoteOperationStarter(NfcRequest context, Activity activity, ActivityCallback listener, PendingOperation[] functions, ResultHolder2 resultHolder, ActionInvoker callback, Continuation continuation) {
        // The arity of 2 matches Function2, whose invoke takes the CoroutineScope and the
        // continuation.
        super(2, continuation);
        this.context = context;
        this.activity = activity;
        this.listener = listener;
        this.functions = functions;
        this.resultHolder = resultHolder;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ResultHolder2 resultHolder = this.resultHolder;
        ActionInvoker callback = this.callback;
        return new RemoteOperationStarter(context, activity, listener, functions, resultHolder, callback, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // invoke discards whatever invokeSuspend returns and always hands back Unit.INSTANCE.
        RemoteOperationStarter starter = (RemoteOperationStarter) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        starter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        SuspendResultChecker.throwOnFailure(obj);
        OperationMediaType operationMediaType = OperationMediaType.Write;
        ApduResponse[] apduResponseArr = new ApduResponse[0];
        PendingOperation[] pendingOperationArr;
        // Variant 0 makes the forwarder release the NfcAdapterManager instance after it invokes
        // the callback, on both success and failure.
        ResultForwarder resultForwarder = new ResultForwarder(resultHolder, pendingOperationArr = functions, callback, 0);
        NfcRequest nfcRequest = context;
        ResultHolder2 resultHolder2 = new ResultHolder2();
        int marker = Result.marker;
        // This second holder starts out holding an error built from the message, and the launched
        // coroutine receives it as its own holder, separate from resultHolder.
        resultHolder2.element = Errors.fromMessage("Unable to execute the function");
        // launch returns at once without waiting for the coroutine, so invokeSuspend never
        // suspends here and completes with Unit.
        JsonCredentialsParser.launch(nfcRequest.scope, CoroutineDispatchers.dispatcher, new RemoteOperationCoroutine(nfcRequest, operationMediaType, pendingOperationArr, activity, listener, apduResponseArr, resultHolder2, resultForwarder, null), 2);
        return Unit.INSTANCE;
    }
}
