/*
 * Starts a remote Write request for a set of pending operations without waiting for it. An
 * OperationResultCallback is built from the caller's result holder, the pending operations and the
 * invoker. An AskRemoteLoader is then launched on the service's scope with that callback and a
 * fresh holder that starts as a failure. create copies every captured value into a new instance
 * and stores the scope that invokeSuspend later reads from. i chains create and invokeSuspend. The
 * caller's result holder is passed only to the callback, so it receives an outcome only through
 * that route.
 */
package app.nfc.session;

import Gf.CoroutineDispatchers;
import Gf.CoroutineScope;
import Gf.PreferenceStore;
import Gf.PreferenceStoreKey;

import Rd.Unit;

import android.app.Activity;

import Tc.PendingOperation;

import app.reader.model.OperationMediaType;

import app.sidesheet.JsonCredentialsParser;

import com.google.android.gms.internal.measurement.Z1_2;

import kotlin.jvm.internal.Intrinsics;
import he.ResultHolder;

import Dc.ActivityCallback;

import Yd.SuspendLambda;

import ge.ActionInvoker;
import ge.Function2;

import Wd.Continuation;
import Wd.ContextElement;

import Xd.CoroutineSingletons;

import Rd.Result;

import ja.Errors;

public final class AskRemoteCoroutine extends SuspendLambda implements Function2 {

    /**
     * Stays null until create assigns it, and invokeSuspend dereferences it, so only instances
     * produced by create can be run.
     */
    public Object scope;

    public final NfcOperationService service;

    public final Activity activity;

    public final ActivityCallback callback;

    public final PendingOperation[] params;

    public final ResultHolder result;

    /**
     * Holds the ActionInvoker the caller supplied, not a coroutine Continuation; it goes unchanged
     * into the result callback.
     */
    public final ActionInvoker continuation;

    public AskRemoteCoroutine(NfcOperationService nfcOperationService, Activity activity, ActivityCallback activityCallback, PendingOperation[] pendingOperationArr, ResultHolder result, ActionInvoker actionInvoker, Continuation continuation) {
        super(2, continuation);
        this.service = nfcOperationService;
        this.activity = activity;
        this.callback = activityCallback;
        this.params = pendingOperationArr;
        this.result = result;
        this.continuation = actionInvoker;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new Continuation is the only value taken from the arguments at construction; the
        // scope object is attached after construction.
        AskRemoteCoroutine askRemoteCoroutine = new AskRemoteCoroutine(this.service, this.activity, this.callback, this.params, this.result, this.continuation, continuation);
        askRemoteCoroutine.scope = obj;
        return askRemoteCoroutine;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        // Casts obj to CoroutineScope, so any other argument type throws ClassCastException before
        // the body runs.
        AskRemoteCoroutine askRemoteCoroutine = (AskRemoteCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.a;
        askRemoteCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z1_2.M(obj);
        // The scope must carry a PreferenceStore; if it is missing, checkNotNull throws before
        // anything is launched.
        ContextElement element = ((CoroutineScope) this.scope).getCoroutineContext().get(PreferenceStoreKey.INSTANCE);
        Intrinsics.checkNotNull(element);
        PreferenceStore preferenceStore = (PreferenceStore) element;
        // This path always asks for a Write operation, whatever the pending operations contain.
        OperationMediaType requestType = OperationMediaType.Write;
        PendingOperation[] params;
        // This callback is the link between the loader's outcome and the caller's result holder
        // and invoker; the same params array is shared with the loader.
        OperationResultCallback resultCallback = new OperationResultCallback(this.result, params = this.params, this.continuation, 1);
        NfcOperationService nfcOperationService = this.service;
        // getClass throws NullPointerException when the service is null, so a missing service
        // fails here before anything is launched.
        nfcOperationService.getClass();
        // the loader starts with a failure until the request completes
        ResultHolder loaderResult = new ResultHolder();
        int resultMarker = Result.X;
        loaderResult.value = Errors.failure("Unable to execute the function");
        // The loader runs on the background dispatcher in the service's own scope, so this
        // coroutine returns at once and the outcome arrives only through resultCallback.
        JsonCredentialsParser.launch(nfcOperationService.scope, CoroutineDispatchers.background, new AskRemoteLoader(nfcOperationService, requestType, params, this.activity, this.callback, loaderResult, resultCallback, null), 2);
        // Returns Unit right after launching; the loader is not awaited, and an outcome can arrive
        // after this coroutine has finished.
        return Unit.a;
    }
}
