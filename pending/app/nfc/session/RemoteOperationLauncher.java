/*
 * Coroutine body that starts a reader command exchange through the NfcOperationService. It
 * captures the activity, callback, server config, operation parameters, media type and follow-up
 * invoker when constructed. When run, it takes the ReaderCommand from the server config and passes
 * it, together with the captured values, to sendMediaCommands in a single call, then returns Unit
 * without storing any result.
 */
package app.nfc.session;

import Gf.CoroutineScope;

import Rd.Unit;

import android.app.Activity;

import app.reader.model.OperationMediaType;
import app.reader.model.ReaderCommand;
import app.reader.model.RlMessageServerConfig;
import app.reader.model.StlbOperationParameters;

import com.google.android.gms.internal.measurement.Z1_2;

import Dc.ActivityCallback;

import Yd.SuspendLambda;

import ge.ActionInvoker;
import ge.Function2;

import Wd.Continuation;

import Xd.CoroutineSingletons;

public final class RemoteOperationLauncher extends SuspendLambda implements Function2 {

    public final NfcOperationService service;

    public final Activity activity;

    public final ActivityCallback callback;

    public final RlMessageServerConfig remoteItem;

    public final StlbOperationParameters request;

    public final OperationMediaType requestType;

    /**
     * An ActionInvoker passed unchanged to sendMediaCommands; it is separate from the coroutine
     * Continuation given to the constructor.
     */
    public final ActionInvoker continuation;

    public RemoteOperationLauncher(NfcOperationService nfcOperationService, Activity activity, ActivityCallback activityCallback, RlMessageServerConfig rlMessageServerConfig, StlbOperationParameters stlbOperationParameters, OperationMediaType operationMediaType, ActionInvoker actionInvoker, Continuation continuation) {
        super(2, continuation);
        this.service = nfcOperationService;
        this.activity = activity;
        this.callback = activityCallback;
        this.remoteItem = rlMessageServerConfig;
        this.request = stlbOperationParameters;
        this.requestType = operationMediaType;
        this.continuation = actionInvoker;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every captured value is copied into the new instance, so a restarted coroutine sends the
        // same command with the same parameters.
        return new RemoteOperationLauncher(this.service, this.activity, this.callback, this.remoteItem, this.request, this.requestType, this.continuation, continuation);
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        // This goes through create, discards invokeSuspend's return value and always returns Unit.
        RemoteOperationLauncher remoteOperationLauncher = (RemoteOperationLauncher) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.a;
        remoteOperationLauncher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z1_2.M(obj);
        // remoteItem must be non-null here, or this line throws NullPointerException before any
        // command is sent.
        ReaderCommand readerCommand = this.remoteItem.getRlMessageServer();
        this.service.sendMediaCommands(this.activity, this.callback, readerCommand, this.request, this.requestType, this.continuation);
        return Unit.a;
    }
}
