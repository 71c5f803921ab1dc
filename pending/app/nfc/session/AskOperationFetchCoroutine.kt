/*
 * Starts the pending-operation flow for a RemoteOperationStarter. It mirrors the NfcRequest flow:
 * a failed input or media-details fetch releases the adapter and reports a failure through
 * resultHolder and callback. On success it launches gatewayFetch in the starter's scope, which
 * then reports the outcome.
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

suspend fun askOperationFetch(
    input: Result<*>,
    request: RemoteOperationStarter,
    resultHolder: Ref.ObjectRef<Result<Any?>>,
    callback: (Result<Any?>) -> Unit,
    activity: Activity,
    listener: CommandCallback
) {
    // A failed input keeps its own exception, and a generic Exception is used only when it carries
    // none. The adapter is released before anything is reported.
    if (input.isFailure) {
        Logger.log("askOperationResult ON FAILURE")

        NfcAdapterManager.get()?.release()

        val throwable = Result.failure<Any?>(
            input.exceptionOrNull() ?: Exception("Unable to execute the function")
        )
        resultHolder.element = throwable
        callback(throwable)

    } else {
        // Any failure of this fetch is reported as NO_WRITING, no matter what the underlying
        // exception was.
        val fetchedResult = request.fetchMediaDetails().s0()

        if (fetchedResult.exceptionOrNull() == null) {
            try {
                // The launched call gets this fresh holder, which is preset to a generic failure,
                // not the caller's resultHolder.
                val holder = Ref.ObjectRef<Result<Any?>>().apply {
                    element = Result.failure(
                        Exception("Unable to execute the function")
                    )
                }

                GatewayClient.launch(
                    request.scope,
                    L_2.a,
                    {
                        // With isDebug true, gatewayFetch does not acquire the adapter before
                        // requesting operations.
                        gatewayFetch(
                            true, request, holder,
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

            val error = Result.failure<Any?>(
                NfcException(NfcWriteErrorReason.NO_WRITING)
            )
            resultHolder.element = error
            callback(error)
        }
    }

    Logger.log("ASK OPERATION JOB INVOKE ON COMPLETION")
}
