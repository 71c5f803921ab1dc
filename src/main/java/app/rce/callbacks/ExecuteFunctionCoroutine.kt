/*
 * Checks the session with RceApi and then requests tickets, starting while RceMutex is held. The
 * session callback's error and isFilled flag are forwarded to gatewayCallCoroutine, which decides
 * what the caller's callback receives. Because that coroutine is launched separately, it does not
 * hold RceMutex itself.
 */
package app.rce.callbacks

import app.rce.gateway.GatewayContext
import app.rce.sync.RceMutex
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType as ErrorResponse
import eu.zensarel.rceandroidlibrary.shared.injection.GatewayProvider
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi as TicketItem
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType
import app.rce.gateway.RceApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

suspend fun executeFunctionCoroutine(
    gatewayContext: GatewayContext,
    scope: CoroutineScope,
    callback: (Boolean, Array<TicketItem>?, ErrorResponse?) -> Unit,
    ticketsRequested: Array<out String>?,
    mediaType: MediaType?
) {
    RceMutex.mutex.withLock {
        try {
            gatewayContext.ensureInitialized()
            // launch lets the suspending gatewayCallCoroutine run from inside the session
            // callback.
            RceApi.checkSession(gatewayContext, scope) { error: ErrorResponse?, isFilled: Boolean ->
                gatewayContext.coroutineScope.launch {
                    gatewayCallCoroutine(error, callback, isFilled, gatewayContext, ticketsRequested, mediaType)
                }
            }
        } catch (e: Exception) {
            // This is reached only when a step before the ticket request throws.
            callback(false, null, ErrorResponse(exception = Exception("Unable to execute the function")
            ))
        }
    }
}
