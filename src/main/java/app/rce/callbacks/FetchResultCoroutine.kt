/*
 * Fetches media details from the card gateway while holding RceMutex, and reports the outcome
 * through callback. The request is awaited inside the lock, so other RceMutex users wait until it
 * finishes.
 */
package app.rce.callbacks

import app.rce.gateway.GatewayContext
import app.rce.sync.RceMutex
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType as ErrorResponse
import eu.zensarel.rceandroidlibrary.shared.injection.GatewayProvider
import eu.zensarel.rceandroidlibrary.functions.card.CardGateway as GatewayClient
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaManager as MediaInfoWebApiResponse
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi as ContextWebApiRequester
import android.content.Context
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import kotlinx.coroutines.sync.withLock

suspend fun fetchResultCoroutine(
    gatewayContext: GatewayContext,
    callback: (Boolean, MediaInfoWebApiResponse?, ErrorResponse?) -> Unit
) {
    RceMutex.mutex.withLock {
        try {
            gatewayContext.ensureInitialized()
            val cs = gatewayContext.coroutineScope
            val cwr: ContextWebApiRequester = gatewayContext.webApiContext!!
            val ctx: Context = gatewayContext.context

            // The gateway is created once, for the configured flavor, by GatewayProvider.

            val gatewayClient: GatewayClient = GatewayProvider.getCardGatewayInstance(cs, cwr, ctx)
            // This suspends while the lock is still held.
            val result: Result<MediaInfoWebApiResponse?> = gatewayClient.managerMediaDetailsAsync().await()
            val resultError = result.exceptionOrNull()
            // A null error means success, even when the value is null. An RceException passes its
            // own errorResponseType, and any other Exception is wrapped as it is. A Throwable that
            // is not an Exception ends with both the value and the error null.
            try {
                (if (resultError == null) callback(true, result.getOrNull(), null) else
                    (if (resultError is RceException) {
                        callback(false, null, resultError.errorResponseType)
                    } else if (resultError is Exception) {
                        callback(false, null, ErrorResponse(exception = resultError
                        ))
                    } else {
                        callback(false, null, null)
                    }))
            } catch (e: Exception) {
                // Failures of the callback are ignored.
            }
        } catch (e: Exception) {
            // Unlike the other entry points, the real exception is forwarded; a null
            // webApiContext, for example, arrives as a NullPointerException.
            callback(false, null, ErrorResponse(exception = e
            ))
        }
    }
}
