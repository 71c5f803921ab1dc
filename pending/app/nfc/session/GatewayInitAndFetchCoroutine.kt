/*
 * Fetches pending Csc operations for an NfcRequest and runs them, with network exceptions mapped
 * to a fixed RceException. gatewayInitAndFetch can acquire the adapter, builds the shared
 * DialogUtils.gateway if it is missing, requests the operations, and passes the returned Result to
 * handleFetched. handleFetched either runs executePendingOperations under
 * GatewayClient.runBlocking or reports a failure or a NO_WRITING success. Exceptions from acquire,
 * gateway creation and the request are caught in gatewayInitAndFetch, while those from executing
 * operations are caught inside handleFetched.
 */
package app.nfc.session

import Gf.L_2
import android.app.Activity
import android.util.Pair
import app.concurrent.GatewayClient
import app.dialogs.DialogUtils
import app.error.model.ErrorDetail
import app.error.model.ErrorInfo
import app.media.model.MediaType
import app.media.model.PendingOperation
import app.nfc.adapter.NfcAdapterManager
import app.nfc.command.CommandCallback
import app.nfc.error.NfcWriteErrorReason
import app.rce.callbacks.RceDefaults
import app.util.ByteArrayHolder
import app.webapi.ContextWebApiRequester
import app.webapi.DefaultWebApiRequester
import app.webapi.FallbackWebApiRequester
import app.webapi.mapping.GatewayTypeMap
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.jvm.internal.Ref

/**
 * Handles a failure that was returned inside the Result, not thrown, and reports it as is. So a
 * timeout carried in the Result is not turned into the RceException that gatewayInitAndFetch
 * builds for thrown IOExceptions.
 */
private suspend fun handleFetched(
    fetched: Result<Array<PendingOperation>?>,
    resultHolder: Ref.ObjectRef<Result<Any?>>,
    callback: (Result<Any?>) -> Unit,
    request: NfcRequest,
    activity: Activity,
    listener: CommandCallback
) {
    val failure = fetched.exceptionOrNull()
    if (failure != null) {
        NfcAdapterManager.get()?.release()
        val exception = Result.failure<Any?>(failure)
        resultHolder.element = exception
        callback(exception)
        return
    }
    val operations = fetched.getOrNull()
    try {
        if (operations != null && operations.isNotEmpty()) {
            // executePendingOperations receives resultHolder and callback and does the reporting,
            // so nothing is set here on this path.
            GatewayClient.runBlocking {
                executePendingOperations(request, activity, listener, operations, resultHolder, callback)
            }
            return
        }
        // Here resultHolder and callback are set before release() is called, the reverse of the
        // order used in gatewayFetch.
        val noWriting = Result.success<Any?>(Pair(null, NfcWriteErrorReason.NO_WRITING))
        resultHolder.element = noWriting
        callback(noWriting)
        NfcAdapterManager.get()?.release()
    } catch (e: Exception) {
        // An exception here releases the adapter and is reported through the callback.
        ByteArrayHolder.values
        NfcAdapterManager.get()?.release()
        val exception = Result.failure<Any?>(e)
        resultHolder.element = exception
        callback(exception)
    }
}

/**
 * askOperation passes true for isDebug, which skips acquire(); release() is still called on each
 * failure path.
 */
suspend fun gatewayInitAndFetch(
    isDebug: Boolean,
    request: NfcRequest,
    resultHolder: Ref.ObjectRef<Result<Any?>>,
    callback: (Result<Any?>) -> Unit,
    activity: Activity,
    listener: CommandCallback
) {
    try {
        if (!isDebug) {
            NfcAdapterManager.get()?.acquire()
        }
        val scope = request.scope
        val webApi = request.webApi
        val context = request.context
        // The gateway is created once, from the configured gateway type
        if (DialogUtils.gateway == null) {
            // A status whose ordinal maps to 1, 2 or 3 selects the Default, Context or Fallback
            // requester. Any other value throws, and the generic catch below reports that
            // exception unchanged.
            val gatewayType = if (RceDefaults.defaultStatus == null) -1 else GatewayTypeMap.switchMap[RceDefaults.defaultStatus!!.ordinal]
            val gateway = when (gatewayType) {
                1 -> DefaultWebApiRequester(scope, webApi, context)
                2 -> ContextWebApiRequester(scope, webApi, context)
                3 -> FallbackWebApiRequester(scope, webApi, context)
                else -> throw Exception("Unmanaged new gateway instance")
            }
            DialogUtils.gateway = gateway
        }
        val gateway = DialogUtils.gateway!!
        val fetched = gateway.requestOperations(MediaType.Csc).s0()
        handleFetched(fetched, resultHolder, callback, request, activity, listener)
    } catch (e: SocketTimeoutException) {
        ByteArrayHolder.values
        NfcAdapterManager.get()?.release()
        // Network failures are reported as an RceException with error detail 241
        val exception = Result.failure<Any?>(RceException(ErrorInfo(detail = ErrorDetail(241))))
        resultHolder.element = exception
        callback(exception)
    } catch (e: IOException) {
        ByteArrayHolder.values
        NfcAdapterManager.get()?.release()
        val exception = Result.failure<Any?>(RceException(ErrorInfo(detail = ErrorDetail(241))))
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
