package app.rce.callbacks

import app.media.model.MediaType
import app.ticket.model.TicketItem
import app.ticketing.order.OrderItem
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException

/**
 * Executes a ticket request on the configured gateway while holding the gateway mutex.
 *
 * Initialization Logic:
 * - If `webApiProvider` is `null`, it is created from `gatewayType`; a missing or unsupported type
 *   throws an exception indicating an unmanaged gateway instance.
 *
 * Execution:
 * - Calls `webApiProvider.startCall(ticket, mediaType, index)`, awaits the result, and extracts
 *   the resulting `OrderItem` or error.
 * - On success, invokes `gatewayRequest(true, orderItem, null)`.
 * - On error:
 *   - If the error is an `RceException`, includes its `operationMediaResult` in the response.
 *   - Otherwise, creates a generic `ErrorResponse` with the error's message.
 * - Exceptions thrown by the callback itself are ignored; any other exception reports a generic
 *   failure. The mutex is always released.
 */
suspend fun executeGatewayRequest(
    context: GatewayContext,
    ticket: TicketItem,
    mediaType: MediaType?,
    index: Int?,
    gatewayRequest: (Boolean, OrderItem?, ErrorResponse?) -> Unit
) {
    try {
        // The mutex serialises gateway requests with eligibility checks, because both lazily
        // create and share global gateway state.
        gatewayMutex.lock()
        context.ensureInitialized()
        val scope = context.scope
        val contextIntent = context.contextIntent
        val appContext = context.androidContext()
        // The provider is created only once and then reused for every later request, even if
        // gatewayType changes afterwards.
        if (null == webApiProvider) {
            when (gatewayType) {
                null -> throw Exception("Unmanaged new gateway instance")
                GatewayType.STANDARD -> WebApiImpl(scope, contextIntent, appContext)
                GatewayType.CONTEXTUAL -> ContextWebApi(scope, contextIntent, appContext)
                GatewayType.DEFERRED -> DeferredContextWebApi(scope, contextIntent, appContext)
                else -> throw Exception("Unmanaged new gateway instance")
            }.also { intent ->
                webApiProvider = intent
            }
        }
        // The result is unwrapped without a timeout, so this suspends while holding the mutex
        // until the gateway call completes.
        webApiProvider!!.startCall(ticket, mediaType, index).await().also { result ->
            val orderItem = result.getOrNull()
            val throwable = result.exceptionOrNull()
            if (null == throwable) {
                with(gatewayRequest) {
                    // A successful result with a null or non-OrderItem value throws here, outside
                    // the inner try, and is reported as the generic failure.
                    val orderItemObj = orderItem as OrderItem
                    val boolean = true
                    val completion = orderItemObj
                    try {
                        invoke(
                            boolean,
                            completion,
                            null
                        )
                    } catch (ignored: Exception) {
                        // failures inside the caller's callback are ignored
                    }
                }
            } else
                with(gatewayRequest) {
                    // An exception from the callback itself is swallowed so it never triggers a
                    // second callback from the outer catch.
                    try {
                        if (throwable is RceException) {
                            // RceException carries its own error response, which is passed through
                            // as is.
                            invoke(false, null, throwable.operationMediaResult)
                        } else {
                            invoke(
                                false,
                                null,
                                ErrorResponse(error = Exception(throwable.localizedMessage))
                            )
                        }
                    } catch (ignored: Exception) {
                        // failures inside the caller's callback are ignored
                    }
                }
        }
    } catch (exception: Exception) {
        // Reached for a missing gateway type, initialization errors or a bad success value; the
        // callback may therefore run twice if it already ran before the failure.
        gatewayRequest(false, null, ErrorResponse(error = Exception("Unable to execute the function")))
    } finally {
        // If lock itself threw, unlock here would fail because the mutex is not held.
        gatewayMutex.unlock()
    }
}
