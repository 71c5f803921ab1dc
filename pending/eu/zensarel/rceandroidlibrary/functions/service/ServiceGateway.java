package eu.zensarel.rceandroidlibrary.functions.service;

import android.content.Context;

import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

/**
 * [function] [domain] Interface defining the standard behaviors and methods for
 * all 'Service' based Gateways to be implemented.
 */
public interface ServiceGateway {

    /**
     * The gateway runs its asynchronous calls against this scope, with the web API context and
     * Android context set below.
     */
    CoroutineScope getCoroutineScope();

    void setCoroutineScope(CoroutineScope coroutineScopeIn);

    ContextWebApi getContextWebApiInstance();

    void setContextWebApiInstance(ContextWebApi contextWebApiInstanceIn);

    Context getContext();

    void setContext(Context contextIn);

    /**
     * [function] [domain] Abstract Service method:
     *
     * To check if the Rce server is up and running online.
     */
    Object checkServiceAsync(Context context, Continuation<? super Deferred<Result<Boolean>>> continuation);

}
