package app.rce.callbacks

import app.rce.gateway.GatewayContext
import app.rce.sync.RceMutex
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType as ErrorResponse
import eu.zensarel.rceandroidlibrary.shared.injection.GatewayProvider
import eu.zensarel.rceandroidlibrary.functions.tariff.TariffGateway as WebApiRequester
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi as TicketItem
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemWebApi as TicketItemWebApiResponse
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi as ContextWebApiRequester
import android.content.Context
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException

/**
 * Reports the outcome of a ticket request through callback: success with the mapped tickets, or
 * failure with an error; an exception from the request step itself is reported as failure.
 */
suspend fun gatewayCallCoroutine(
    error: ErrorResponse?,
    callback: (Boolean, Array<TicketItem>?, ErrorResponse?) -> Unit,
    isFilled: Boolean,
    gatewayContext: GatewayContext,
    ticketsRequested: Array<out String>?,
    mediaType: MediaType?
) {
    try {
        // A session error already received is passed through unchanged, and no request is made.
        if (error != null) {
            callback(false, null, error)
            return
        }

        // An unfilled session is reported as failure with no error object.
        if (!isFilled) {
            callback(false, null, null)
            return
        }

        val cs = gatewayContext.coroutineScope
        val cwr: ContextWebApiRequester = gatewayContext.webApiContext!!
        val ctx: Context = gatewayContext.context

        // The gateway is created once, for the configured flavor, by GatewayProvider.

        val webApiRequester: WebApiRequester = GatewayProvider.getTariffGatewayInstance(cs, cwr, ctx)
        val result: Result<Array<out TicketItemWebApiResponse>?> = webApiRequester.getTariffListAsync(ticketsRequested?.let { arrayOf(*it) } ?: arrayOf(), mediaType ?: MediaType.Csc).await()
        // An RceException keeps its own error type; any other failure is wrapped using only its
        // localized message.
        if (result.isFailure) {
            val resultString = result.exceptionOrNull()
            if (resultString is RceException) {
                callback(false, null, (resultString as RceException).errorResponseType)
            } else {
                callback(false, null, ErrorResponse(exception = Exception(resultString!!.localizedMessage)
                ))
            }
        } else {
            // A null ticket array is passed on as null, not as an empty array.
            val tickets: Array<out TicketItemWebApiResponse>? = result.getOrNull()
            try {
                val ticketsItems: Array<TicketItem>? = tickets?.map { ticket ->
                    ticket.toItemInfoWebApi()
                }?.toTypedArray()
                callback(true, ticketsItems, null)
            } catch (e: Exception) {
                // Failures of the callback are ignored.
            }
        }

    } catch (e: Exception) {
        // Errors are reported to the callback as failure.
        callback(false, null, ErrorResponse(exception = e))
    }
}
