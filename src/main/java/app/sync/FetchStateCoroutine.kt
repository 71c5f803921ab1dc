/*
 * Loads the service context information from the shared TicketSdkClient and publishes it on the
 * consent view model's detail flow. FetchStateCoroutine wraps fetchState as a coroutine body.
 */
package app.sync

import app.ticketing2.TicketSdkClient
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The coroutine that the consent screen's first action launches: it runs fetchState. */
class FetchStateCoroutine(private val owner: ConsentViewModel, completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Runs fetchState without dispatcher interception, so the call either finishes directly or
     * returns COROUTINE_SUSPENDED.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { fetchState(owner) }.startCoroutineUninterceptedOrReturn(completion)
}

suspend fun fetchState(owner: ConsentViewModel){
    try {
        // Only the first component of the SDK result is emitted.
        owner.mutableDetail.emit(TicketSdkClient.instance.getServiceContextInformation().first)
    }catch (e: Exception){
        // Exceptions go to toTreat instead of propagating, so a failed fetch emits nothing.
        e.toTreat()
    }
}
