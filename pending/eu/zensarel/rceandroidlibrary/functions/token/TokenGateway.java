package eu.zensarel.rceandroidlibrary.functions.token;

import android.content.Context;

import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

/**
 * [function] [domain] Domain interface defining the standard behaviors and methods for
 * all functions exposed for 'Token' operation results.
 */
public interface TokenGateway {

    /**
     * Holds the coroutine scope and contexts used by the token calls.
     */
    CoroutineScope getCoroutineScope();

    void setCoroutineScope(CoroutineScope coroutineScopeIn);

    ContextWebApi getContextWebApiInstance();

    void setContextWebApiInstance(ContextWebApi contextWebApiInstanceIn);

    Context getContext();

    void setContext(Context contextIn);

    /**
     * [function] [domain] Abstract Token method:
     * To retrieve an Auth token.
     */
    Object getAuthTokenAsync(Continuation<? super Deferred<Result<String>>> continuation);

    /**
     * [function] [domain] Abstract Token method:
     * To check if the provided auth token is valid.
     */
    Object checkAuthTokenAsync(String extAuthToken, Continuation<? super Deferred<Result<Boolean>>> continuation);
}
