/*
 * Declares the token calls: fetching an auth token and checking a session id. Both suspend and
 * return a Deferred whose Result holds a non-null value on success, a String token or a Boolean
 * validity, so a token that fails the check arrives as a successful false, distinct from a failed
 * call.
 */
package eu.zensarel.rceandroidlibrary.functions.token

import android.content.Context

import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi

import kotlin.Result
import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * [function] [domain] Domain interface defining the standard behaviors and methods for
 * all functions exposed for 'Token' operation results.
 */
interface TokenGateway {

    /**
     * Holds the coroutine scope and contexts used by the token calls.
     */
    var coroutineScope: CoroutineScope


    var contextWebApiInstance: ContextWebApi


    var context: Context


    /**
     * [function] [domain] Abstract Token method:
     * To retrieve an Auth token.
     */
    suspend fun getAuthTokenAsync(): Deferred<Result<String>>

    /**
     * [function] [domain] Abstract Token method:
     * To check if the provided auth token is valid.
     */
    suspend fun checkAuthTokenAsync(sessionId: String): Deferred<Result<Boolean>>
}
