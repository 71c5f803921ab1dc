/*
 * Fetches pending operations of media type Csc for a RemoteOperationStarter through a gateway held
 * in DialogUtils.gateway, building that gateway on first use from RceDefaults.defaultStatus. A
 * non-empty list is handed to executeRemotePendingOperations inside GatewayClient.runBlocking,
 * which is given resultHolder and callback to report with. An empty or null list yields a success
 * carrying NO_WRITING, and a fetch failure or thrown exception yields a failure. On the paths that
 * report here, the adapter is released before resultHolder is set and callback is called.
 */
package app.nfc.session

import android.app.Activity
import android.util.Pair
import app.concurrent.GatewayClient
import app.dialogs.DialogUtils
import app.media.model.MediaType
import app.nfc.adapter.NfcAdapterManager
import app.nfc.command.CommandCallback
import app.nfc.error.NfcWriteErrorReason
import app.rce.callbacks.RceDefaults
import app.util.ByteArrayHolder
import app.webapi.ContextWebApiRequester
import app.webapi.DefaultWebApiRequester
import app.webapi.FallbackWebApiRequester
import app.webapi.mapping.GatewayTypeMap
import kotlin.jvm.internal.Ref

suspend fun gatewayFetch(
    isDebug: Boolean,
    request: RemoteOperationStarter,
    resultHolder: Ref.ObjectRef<Result<Any?>>,
    callback: (Result<Any?>) -> Unit,
    activity: Activity,
    listener: CommandCallback
) {
    try {
        // The adapter is acquired only when isDebug is false, but release() below is called either
        // way.
        if (!isDebug) {
            NfcAdapterManager.get()?.acquire()
        }
        val scope = request.scope
        val webApi = request.webApi
        val context = request.context
        // The gateway is created once, from the configured gateway type
        if (DialogUtils.gateway == null) {
            // The ordinal of defaultStatus indexes switchMap. A null status gives -1, for example,
            // which falls to the else branch; that exception is caught by the outer catch and
            // reported as a failure after release.
            val gatewayType = if (RceDefaults.defaultStatus == null) -1 else GatewayTypeMap.switchMap[RceDefaults.defaultStatus!!.ordinal]
            val gateway = when (gatewayType) {
                1 -> DefaultWebApiRequester(scope, webApi, context)
                2 -> ContextWebApiRequester(scope, webApi, context)
                3 -> FallbackWebApiRequester(scope, webApi, context)
                else -> throw Exception("Unmanaged new gateway instance")
            }
            DialogUtils.gateway = gateway
        }
        // This field is shared with gatewayInitAndFetch, so whichever runs first builds the
        // gateway for both, and a later change to defaultStatus does not replace it.
        val gateway = DialogUtils.gateway!!
        val fetched = gateway.requestOperations(MediaType.Csc).s0()
        val failure = fetched.exceptionOrNull()
        if (failure == null) {
            val operations = fetched.getOrNull()
            // Exceptions thrown while executing the operations, or by the callback, land in this
            // inner catch, which acts the same way as the outer one.
            try {
                if (operations != null && operations.isNotEmpty()) {
                    GatewayClient.runBlocking {
                        executeRemotePendingOperations(request, activity, listener, operations, resultHolder, callback)
                    }
                    // resultHolder and callback are not touched on this path;
                    // executeRemotePendingOperations received both.
                    return
                }
                // As on the other path, the adapter is released before the NO_WRITING result
                // is reported.
                NfcAdapterManager.get()?.release()
                val noWriting = Result.success<Any?>(Pair(null, NfcWriteErrorReason.NO_WRITING))
                resultHolder.element = noWriting
                callback(noWriting)
                return
            } catch (e: Exception) {
                // The adapter is released and the failure is reported.
                ByteArrayHolder.values
                NfcAdapterManager.get()?.release()
                val writeFailure = Result.failure<Any?>(e)
                resultHolder.element = writeFailure
                callback(writeFailure)
                return
            }
        }
        // Reached only when the fetch failed, since every branch of the inner try returns. The
        // fetch's own exception is reported unchanged.
        NfcAdapterManager.get()?.release()
        val exception = Result.failure<Any?>(failure)
        resultHolder.element = exception
        callback(exception)
    } catch (e: Exception) {
        ByteArrayHolder.values
        NfcAdapterManager.get()?.release()
        val exception = Result.failure<Any?>(e)
        resultHolder.element = exception
        callback(exception)
    }
}
