/*
 * Implements GatewayClient by launching a GatewayCoroutine on the caller-supplied scope with the
 * shared dispatcher. start returns the launched Job so the caller can track or cancel it.
 * showTicket and hideTicket return Unit right away, and all work lives in the coroutine that start
 * launches.
 */
package app.nfc.session;

import listeners.ActivityCallback;

import coroutines.CoroutineDispatchers;
import coroutines.CoroutineScope;
import coroutines.Job;

import scheduler.ExecutionContext;

import results.Unit;

import webapi.ContextWebApi;

import gateway.GatewayClient;
import gateway.GatewayCoroutine;

import app.rce.callbacks.ResultCallback;
import app.sidesheet.JsonCredentialsParser;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;

public final class WebApiSessionLauncher implements GatewayClient {
    public final CoroutineScope scope;

    /**
     * Each of the three arguments is checked for null, and a null one throws before the scope is
     * assigned.
     */
    public WebApiSessionLauncher(CoroutineScope coroutineScope, ContextWebApi contextWebApiInstance, Context context) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(contextWebApiInstance, "contextWebApiInstance");
        Intrinsics.checkNotNullParameter(context, "context");
        this.scope = coroutineScope;
    }

    @Override
    public final Job start() {
        ExecutionContext exec = CoroutineDispatchers.dispatcher;
        GatewayCoroutine coroutine = new GatewayCoroutine(null);
        // A new GatewayCoroutine is built on each call, so calling start twice launches two
        // independent jobs on the same scope.
        return JsonCredentialsParser.launch(this.scope, exec, coroutine, 2);
    }

    @Override
    public final Unit showTicket(Activity activity, ActivityCallback listener, ResultCallback resultCallback) {
        // Returns Unit.INSTANCE at once, without reading the activity, listener or callback.
        return Unit.INSTANCE;
    }

    @Override
    public final Unit hideTicket(Activity activity, ActivityCallback listener, ResultCallback resultCallback) {
        return Unit.INSTANCE;
    }
}
