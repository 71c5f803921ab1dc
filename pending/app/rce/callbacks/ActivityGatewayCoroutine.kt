package app.rce.callbacks

import android.app.Activity
import android.content.Context
import app.nfc.session.GatewayClient
import app.nfc.session.NfcRequest
import app.nfc.session.NfcWriteErrorReason
import app.nfc.session.PrimaryGatewayClient
import app.nfc.session.WebApiSessionLauncher
import app.rce.config.GatewayType
import app.rce.gateway.GatewayContext
import app.rce.model.ErrorResponse
import app.rce.sync.RceMutex
import app.ui.DialogUtils
import app.webapi.ContextWebApiRequester
import kotlinx.coroutines.sync.withLock

/**
 * Starts a gateway session for the activity under RceMutex, forwarding the client's result
 * unchanged to callback.
 */
suspend fun activityGatewayCoroutine(
    activity: Activity?,
    gatewayContext: GatewayContext,
    activityCallback: ActivityCallback,
    callback: (Boolean, Any?, ErrorResponse?, NfcWriteErrorReason) -> Unit
) {
    RceMutex.mutex.withLock {
        try {
            gatewayContext.ensureActiveToText()

            val cs = gatewayContext.coroutineScope
            val cwr: ContextWebApiRequester = gatewayContext.contextWebApi
            val ctx: Context = gatewayContext.context()

            // The shared client is created once, for the configured gateway type.
            if (DialogUtils.gatewayClient == null) {
                // The client is cached in DialogUtils and reused for every later call, whatever
                // the current gateway type.
                val gatewayClient: GatewayClient = when (RceConfig.gatewayType) {
                    GatewayType.PRIMARY -> PrimaryGatewayClient(cs, cwr, ctx)
                    GatewayType.FALLBACK -> NfcRequest(cs, cwr, ctx)
                    GatewayType.DEFAULT -> WebApiSessionLauncher(cs, cwr, ctx)
                    else -> throw Exception("Unmanaged new gateway instance")
                }
                DialogUtils.gatewayClient = gatewayClient
            }

            val gatewayClient: GatewayClient = DialogUtils.gatewayClient!!
            // Only the start of the session is serialised; the result callback can fire after the
            // lock is released.
            gatewayClient.startSession(activity, activityCallback) { success, result, error, reason ->
                callback(success, result, error, reason)
            }
        } catch (e: Exception) {
            // Setup failures are always reported with NO_WRITING as the reason, since no write was
            // attempted.
            callback(false, null, ErrorResponse(
                message = Exception("Unable to execute the function")
            ), NfcWriteErrorReason.NO_WRITING)
        }
    }
}
