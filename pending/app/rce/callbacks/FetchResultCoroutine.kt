package app.rce.callbacks

import android.content.Context
import app.media.model.MediaInfoWebApiResponse
import app.rce.config.GatewayType
import app.rce.gateway.GatewayContext
import app.rce.model.ErrorResponse
import app.rce.sync.RceMutex
import app.nfc.session.GatewayClient
import app.nfc.session.NfcRequest
import app.nfc.session.PrimaryGatewayClient
import app.nfc.session.WebApiSessionLauncher
import app.ui.DialogUtils
import app.webapi.ContextWebApiRequester
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import kotlinx.coroutines.sync.withLock

/**
 * Fetches media info under RceMutex and always answers through callback, unless the error callback
 * itself throws.
 */
suspend fun fetchResultCoroutine(
    gatewayContext: GatewayContext,
    callback: (Boolean, MediaInfoWebApiResponse?, ErrorResponse?) -> Unit
) {
    RceMutex.mutex.withLock {
        try {
            gatewayContext.ensureActiveToText()
            val cs = gatewayContext.coroutineScope
            val cwr: ContextWebApiRequester = gatewayContext.contextWebApi
            val ctx: Context = gatewayContext.context()

            // The shared client is created once, for the configured gateway type.
            if (DialogUtils.gatewayClient == null) {
                // Shares DialogUtils.gatewayClient with activityGatewayCoroutine, so whichever
                // runs first fixes the client type for both.
                val gatewayClient: GatewayClient = when (RceConfig.gatewayType) {
                    GatewayType.PRIMARY -> PrimaryGatewayClient(cs, cwr, ctx)
                    GatewayType.FALLBACK -> NfcRequest(cs, cwr, ctx)
                    GatewayType.DEFAULT -> WebApiSessionLauncher(cs, cwr, ctx)
                    else -> throw Exception("Unmanaged new gateway instance")
                }
                DialogUtils.gatewayClient = gatewayClient
            }

            val gatewayClient: GatewayClient = DialogUtils.gatewayClient!!
            val result: Result<MediaInfoWebApiResponse?> = gatewayClient.fetchMediaInfo().await()
            // A successful result may still carry null media info, which is passed as success.
            val resultError = result.exceptionOrNull()
            try {
                (if (resultError == null) callback(true, result.getOrNull(), null) else
                    (if (resultError is RceException) {
                        callback(false, null, resultError.errorResponseType)
                    } else if (resultError is Exception) {
                        callback(false, null, ErrorResponse(
                            message = resultError
                        ))
                    } else {
                        callback(false, null, null)
                    }))
            } catch (e: Exception) {
                // Failures of the callback are ignored.
            }
        } catch (e: Exception) {
            // Reached when the client cannot be built or the fetch throws; a throw from this
            // callback propagates to the caller.
            callback(false, null, ErrorResponse(
                message = e
            ))
        }
    }
}
