package app.rce.callbacks

import app.rce.gateway.GatewayContext
import app.rce.sync.RceMutex
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType as ErrorResponse
import eu.zensarel.rceandroidlibrary.shared.injection.GatewayProvider
import app.ticketing.order.OrderItem
import com.google.gson.Gson
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi as TicketItem
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType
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
    // The mutex serialises gateway requests with eligibility checks, because both lazily
    // create and share global gateway state.
    RceMutex.mutex.lock()
    try {
        context.ensureInitialized()
        val scope = context.coroutineScope
        val contextIntent = context.webApiContext!!
        val appContext = context.context
        // The gateway is created once, for the configured flavor, by GatewayProvider.
        // The result is unwrapped without a timeout, so this suspends while holding the mutex
        // until the gateway call completes.
        GatewayProvider.getBasketGatewayInstance(scope, contextIntent, appContext).addTariffToBasketAsync(ticket, mediaType ?: MediaType.Csc, index).await().also { result ->
            val orderItem = result.getOrNull()
            val throwable = result.exceptionOrNull()
            if (null == throwable) {
                with(gatewayRequest) {
                    // A successful result with a null or non-OrderItem value throws here, outside
                    // the inner try, and is reported as the generic failure.
                    val orderItemObj = Gson().run { fromJson(toJson(orderItem!!), OrderItem::class.java) }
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
                            invoke(false, null, throwable.errorResponseType)
                        } else {
                            invoke(
                                false,
                                null,
                                ErrorResponse(exception = Exception(throwable.localizedMessage))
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
        gatewayRequest(false, null, ErrorResponse(exception = Exception("Unable to execute the function")))
    } finally {
        RceMutex.mutex.unlock()
    }
}
