/*
 * Reads an NFC card through the card gateway while holding RceMutex, so the read does not overlap
 * other calls that take the same lock. The result is mapped into a success flag, a payload, an
 * error and a write reason, and passed to callback. Any exception thrown while setting up or
 * starting the read is reported as a failure with a fixed message.
 */
package app.rce.callbacks

import android.app.Activity
import android.content.Context
import eu.zensarel.rceandroidlibrary.functions.card.CardGateway as GatewayClient
import eu.zensarel.rceandroidlibrary.library.nfc.interfaces.NfcUserInterface as ActivityCallback
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType as ErrorResponse
import eu.zensarel.rceandroidlibrary.shared.entities.error.NfcException
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcWritingTypeEnum as NfcWriteErrorReason
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi as ContextWebApiRequester
import eu.zensarel.rceandroidlibrary.shared.injection.GatewayProvider
import app.rce.gateway.GatewayContext
import app.rce.sync.RceMutex
import kotlinx.coroutines.sync.withLock

suspend fun activityGatewayCoroutine(
    activity: Activity?,
    gatewayContext: GatewayContext,
    activityCallback: ActivityCallback,
    callback: (Boolean, Any?, ErrorResponse?, NfcWriteErrorReason) -> Unit
) {
    RceMutex.mutex.withLock {
        try {
            gatewayContext.ensureInitialized()

            val cs = gatewayContext.coroutineScope
            // A null webApiContext throws here and is reported by the catch below.
            val cwr: ContextWebApiRequester = gatewayContext.webApiContext!!
            val ctx: Context = gatewayContext.context

            // The shared client is created once, for the configured flavor, by GatewayProvider and
            // reused for every later call.
            val gatewayClient: GatewayClient = GatewayProvider.getCardGatewayInstance(cs, cwr, ctx)
            // A null activity throws here, so the read never starts and the catch reports the
            // failure.
            gatewayClient.readCardAsync(activity!!, activityCallback) { result ->
                val failure = result.exceptionOrNull()
                // A Throwable that is not an Exception is wrapped in a new Exception so that
                // ErrorResponse can hold it.
                val error = when (failure) {
                    null -> null
                    is RceException -> failure.errorResponseType
                    else -> ErrorResponse(exception = failure as? Exception ?: Exception(failure))
                }
                // Success takes the reason from the result pair. An NfcException failure takes its
                // own nfcWritingType, and any other failure falls back to NO_WRITING.
                val reason = result.getOrNull()?.second ?: (failure as? NfcException)?.nfcWritingType
                    ?: NfcWriteErrorReason.NO_WRITING
                callback(result.isSuccess, result.getOrNull()?.first, error, reason)
            }
        } catch (e: Exception) {
            // The caught exception is not passed on, so the callback only gets the fixed message.
            callback(false, null, ErrorResponse(
                exception = Exception("Unable to execute the function")
            ), NfcWriteErrorReason.NO_WRITING)
        }
    }
}
