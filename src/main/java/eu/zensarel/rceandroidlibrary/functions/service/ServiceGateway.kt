/*
 * Declares a service gateway's health check: checkServiceAsync suspends and returns a Deferred
 * Result whose Boolean may be null even on success. It takes its own Context argument besides the
 * context property, so a call may pass a different one.
 */
package eu.zensarel.rceandroidlibrary.functions.service

import android.content.Context

import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi

import kotlin.Result
import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * [function] [domain] Interface defining the standard behaviors and methods for
 * all 'Service' based Gateways to be implemented.
 */
interface ServiceGateway {

    /**
     * The gateway runs its asynchronous calls against this scope, with the web API context and
     * Android context set below.
     */
    var coroutineScope: CoroutineScope


    var contextWebApiInstance: ContextWebApi


    var context: Context


    /**
     * [function] [domain] Abstract Service method:
     *
     * To check if the Rce server is up and running online.
     */
    suspend fun checkServiceAsync(context: Context): Deferred<Result<Boolean?>>

}
