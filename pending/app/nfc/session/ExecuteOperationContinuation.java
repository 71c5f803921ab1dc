/*
 * Coroutine body that starts a remote-loading read on the owning NfcRequest. It forwards the
 * activity and its callback, the reader command from the server config, the operation parameters,
 * the media type and earlier APDU responses. It passes false as the flag argument and hands over
 * the caller's result callback, so results reach the caller through that callback. invokeSuspend
 * itself always returns Unit. create rebuilds the lambda with the same captured values for each
 * new continuation.
 */
package app.nfc.session;

import coroutines.CoroutineScope;
import core.Result;
import core.Unit;
import suspension.CoroutineSingletons;
import continuations.Continuation;
import lambdas.SuspendLambda;
import functions.Function2;
import functions.ActionInvoker;
import callbacks.ActivityCallback;
import app.reader.model.RlMessageServerConfig;
import app.reader.model.StlbOperationParameters;
import app.reader.model.OperationMediaType;
import apdu.ApduResponse;
import android.app.Activity;
import com.google.android.gms.internal.measurement.Z1_2;

public final class ExecuteOperationContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    final /* synthetic */ ActivityCallback $activityCallback;
    final /* synthetic */ Activity $activity;
    final /* synthetic */ ApduResponse[] $commandResponses;
    final /* synthetic */ OperationMediaType $commandType;
    final /* synthetic */ ActionInvoker<? super Result<? extends Object>, Unit> $callback;
    final /* synthetic */ StlbOperationParameters $mode;
    final /* synthetic */ RlMessageServerConfig $state;
    final /* synthetic */ NfcRequest this$0;

    /**
     * The arity 2 given to the superclass matches the two parameters of Function2, the scope and
     * the continuation.
     */
    public ExecuteOperationContinuation(NfcRequest nfcRequest, Activity activity, ActivityCallback activityCallback, RlMessageServerConfig state, StlbOperationParameters mode, OperationMediaType commandType, ApduResponse[] commandResponses, ActionInvoker<? super Result<? extends Object>, Unit> callback, Continuation continuation) {
        super(2, continuation);
        this.this$0 = nfcRequest;
        this.$activity = activity;
        this.$activityCallback = activityCallback;
        this.$state = state;
        this.$mode = mode;
        this.$commandType = commandType;
        this.$commandResponses = commandResponses;
        this.$callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every captured value is passed through unchanged, so a recreated instance starts the
        // same read.
        return new ExecuteOperationContinuation(this.this$0, this.$activity, this.$activityCallback, this.$state, this.$mode, this.$commandType, this.$commandResponses, this.$callback, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ExecuteOperationContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z1_2.M(obj);
        // The reader command is read from the config when the coroutine runs, not when the lambda
        // is built, so later changes to the config are seen.
        this.this$0.remoteLoadingReadAsync(this.$activity, this.$activityCallback, this.$state.getReaderCommand(), this.$mode, this.$commandType, false, this.$commandResponses, this.$callback);
        // The lambda yields no value of its own; nothing here waits for the read to finish.
        return Unit.INSTANCE;
    }
}
