/*
 * Runs a token update request on Dispatchers.Default inside TaskScopeHolder's scope, waits for it,
 * and stores its numeric result as an Int in the shared StateResult's code. Any exception is
 * passed to toTreat instead of propagating. ServiceInstallationTask wraps this call so that a
 * coroutine builder can start it with a scope and a continuation.
 */
package app.keystore

import android.content.Context
import app.calypso.HceMasterFile
import app.personalization.TaskScopeHolder
import app.personalization.TokenUpdateRequest
import app.sidesheet.JsonCredentialsParser
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import result.StateResult
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun loadStateInto(rv: StateResult, ctx: Context, id: String, req: HceMasterFile) {
    try {
        // The awaited value must be a Number. Any other type throws ClassCastException, which the
        // catch below handles like any other failure.
        rv.code =
            ((TaskScopeHolder.scope.async(
                Dispatchers.Default
            ) { TokenUpdateRequest(ctx, id, req).execute() } as Deferred<*>).await() as Number).toInt()
    } catch (e: Exception) {
        // the state keeps its previous value on failure
        e.toTreat()
    }
}

/** The coroutine that SecureElementService runs (runBlocking) for the service installation: it runs loadStateInto. */
class ServiceInstallationTask(private val rv: StateResult, private val ctx: Context, private val id: String, private val req: HceMasterFile, completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * The block starts at once on the caller's thread without a dispatcher. The call returns
     * COROUTINE_SUSPENDED while the await is pending, or Unit if the block finishes straight away.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { loadStateInto(rv, ctx, id, req) }.startCoroutineUninterceptedOrReturn(completion)
}
