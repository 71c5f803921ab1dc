/*
 * Starts the pending-operation flow for an NfcRequest. A failed input, or a failed media-details
 * fetch, ends the flow at once: the NFC adapter is released, a failure is stored in resultHolder,
 * and callback is called with it. Otherwise gatewayInitAndFetch is launched in the request's scope
 * through GatewayClient, and it reports its own outcome through the same callback.
 */
package app.nfc.session

import Gf.L_2
import android.app.Activity
import app.concurrent.GatewayClient
import app.logger.Logger
import app.nfc.adapter.NfcAdapterManager
import app.nfc.command.CommandCallback
import app.nfc.error.NfcWriteErrorReason
import app.util.ByteArrayHolder
import eu.zensarel.rceandroidlibrary.shared.entities.error.NfcException
import kotlin.jvm.internal.Ref

suspend fun askOperation(
    input: Result<*>,
    request: NfcRequest,
    resultHolder: Ref.ObjectRef<Result<Any?>>,
    callback: (Result<Any?>) -> Unit,
    activity: Activity,
    listener: CommandCallback
) {

    if (input.isFailure) {

        Logger.log("askOperationResult ON FAILURE")
        NfcAdapterManager.get()?.release()

        val exception = Result.failure<Any?>(
            input.exceptionOrNull()
                ?: Exception("Unable to execute the function")
        )

        resultHolder.element = exception
        callback(exception)

    } else {
        // Only whether this fetch failed is checked, and its value is not used. Any failure,
        // whatever its type, is replaced by an NfcException with NO_WRITING, so the original cause
        // never reaches the callback.
        val fetched = request.fetchMediaDetails().s0()

        val failure = fetched.exceptionOrNull()
        if (failure == null) {
            try {

                // The launched coroutine writes into this new holder, not into resultHolder. The
                // holder starts as a generic failure and changes only when gatewayInitAndFetch
                // stores a result.
                val serial = Ref.ObjectRef<Result<Any?>>().apply {
                    element = Result.failure(
                        Exception("Unable to execute the function")
                    )
                }

                GatewayClient.launch(
                    request.scope,
                    L_2.a,
                    {
                        // Passing true for isDebug makes gatewayInitAndFetch skip acquire(), while
                        // its failure paths still call release().
                        gatewayInitAndFetch(
                            true, request, serial,
                            callback, activity, listener
                        )
                    },
                    2
                )
            } catch (e: Exception) {
                ByteArrayHolder.values
            }
        } else {
            Logger.log("MANAGER MEDIA DETAILS ON FAILURE")
            NfcAdapterManager.get()?.release()

            val exception = Result.failure<Any?>(
                NfcException(NfcWriteErrorReason.NO_WRITING)
            )

            resultHolder.element = exception
            callback(exception)
        }
    }

    // Logged on each path that returns normally, either after a failure callback or after
    // GatewayClient.launch returns.
    Logger.log("ASK OPERATION JOB INVOKE ON COMPLETION")
}
