package app.rce.callbacks

import android.content.Context
import app.media.model.MediaType
import app.rce.config.GatewayType
import app.rce.gateway.GatewayContext
import app.rce.model.ErrorResponse
import app.ticket.model.TicketItem
import app.ticket.model.TicketItemWebApiResponse
import app.webapi.ContextWebApiRequester
import app.webapi.CredentialsWebApiRequester
import app.webapi.DefaultWebApiRequester
import app.webapi.FallbackWebApiRequester
import app.webapi.WebApiRequester
import app.ui.DialogUtils
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException

/**
 * Reports the outcome of a ticket request through callback: success with the mapped tickets, or
 * failure with an error; an exception from the request step itself never reaches the callback.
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
        val cwr: ContextWebApiRequester = gatewayContext.contextWebApi
        val ctx: Context = gatewayContext.context()

        // The shared requester is created once, for the configured gateway type.
        if (DialogUtils.webApiRequester == null) {
            // The requester is cached in DialogUtils, so a later change of RceConfig.gatewayType
            // has no effect until that field is cleared.
            val webApiRequester: WebApiRequester = when (RceConfig.gatewayType) {
                GatewayType.PRIMARY -> CredentialsWebApiRequester(cs, cwr, ctx)
                GatewayType.FALLBACK -> FallbackWebApiRequester(cs, cwr, ctx)
                GatewayType.DEFAULT -> DefaultWebApiRequester(cs, cwr, ctx)
                else -> throw Exception("Unmanaged new gateway instance")
            }
            DialogUtils.webApiRequester = webApiRequester
        }

        val webApiRequester: WebApiRequester = DialogUtils.webApiRequester!!
        val result: Result<Array<TicketItemWebApiResponse>?> = webApiRequester.requestTickets(ticketsRequested, mediaType).await()
        // An RceException keeps its own error type; any other failure is wrapped using only its
        // localized message.
        if (result.isFailure) {
            val resultString = result.exceptionOrNull()
            if (resultString is RceException) {
                callback(false, null, (resultString as RceException).errorResponseType)
            } else {
                callback(false, null, ErrorResponse(
                    message = Exception(resultString!!.localizedMessage)
                ))
            }
        } else {
            // A null ticket array is passed on as null, not as an empty array.
            val tickets: Array<TicketItemWebApiResponse>? = result.getOrNull()
            try {
                val ticketsItems: Array<TicketItem>? = tickets?.map { ticket ->
                    ticket.toTicketItem()
                }?.toTypedArray()
                callback(true, ticketsItems, null)
            } catch (e: Exception) {
                // Failures of the callback are ignored.
            }
        }

    } catch (e: Exception) {
        // Errors are swallowed without notifying the callback.
    }
}
