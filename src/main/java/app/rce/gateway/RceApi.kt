/*
 * Wraps each RCE operation in a coroutine on Dispatchers.IO of the given scope and reposts its
 * result to the main looper through onMain, so every callback runs on the main thread whatever
 * thread did the work. Most calls hand the work to a helper in app.rce.callbacks and only adapt
 * its callback; checkSession does its own work. bind must have run first so the GatewayContext
 * holds its application, web API context and scope.
 */
package app.rce.gateway

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.rce.callbacks.GatewayCallCoroutine2
import app.rce.callbacks.GatewayInvokeByNameCoroutine
import app.rce.callbacks.GatewayInvokeObjectCoroutine
import app.rce.callbacks.GatewayInvokeStringCoroutine
import app.rce.callbacks.activityGatewayCoroutine
import app.rce.callbacks.checkEligibility
import app.rce.callbacks.executeFunctionCoroutine
import app.rce.callbacks.executeGatewayRequest
import app.rce.callbacks.fetchResultCoroutine
import app.ticketing.order.InfoElement2
import app.ticketing.order.OrderItem
import app.ticketing.order.ReceiptsResult
import app.ticketing.order.ResourceStatus
import app.ticketing.order.UpdateStatusOrderResult
import eu.zensarel.rceandroidlibrary.library.nfc.interfaces.NfcUserInterface
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcWritingTypeEnum
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaManager
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import eu.zensarel.rceandroidlibrary.shared.injection.GatewayProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The RCE library's entry points: each runs on the scope it is given and answers through its
 * callback, never by throwing, on the main thread (the callers show dialogs and touch views there).
 */
object RceApi {
    const val initMarker = 0
    const val VERSION = 0

    /**
     * A new Handler on the main looper is made per answer; post only queues the lambda, so the
     * callback runs after the current main-thread work and never inline on the worker thread.
     */
    private fun onMain(answer: () -> Unit) = Handler(Looper.getMainLooper()).post(answer)

    /** Hands the library the scope of the process; done runs once the instance is ready. */
    @JvmStatic
    fun bind(gatewayContext: GatewayContext, scope: CoroutineScope, done: () -> Unit) {
        // The scope is stored before the check, so it is replaced even when ensureInitialized then
        // throws and done is never called.
        gatewayContext.coroutineScope = scope
        gatewayContext.ensureInitialized()
        done()
    }

    /**
     * Makes sure the web API context carries a valid session: a missing or invalid one is replaced
     * by a new token. The callback gets the error, or whether the session is filled.
     */
    @JvmStatic
    fun checkSession(gatewayContext: GatewayContext, scope: CoroutineScope, answer: (ErrorResponseType?, Boolean) -> Unit) {
        // Wraps answer once so every exit path below, including the catch, delivers on the main
        // thread.
        val callback = { error: ErrorResponseType?, filled: Boolean -> onMain { answer(error, filled) } }
        scope.launch(Dispatchers.IO) {
            try {
                // An unset instance throws here and lands in the catch, giving the generic error
                // and false.
                gatewayContext.ensureInitialized()
                val contextWebApi = gatewayContext.webApiContext!!
                // The token gateway is built on the instance's scope, not on the scope this call
                // runs in.
                val tokenGateway = GatewayProvider.getTokenGatewayInstanceFor(gatewayContext.coroutineScope, contextWebApi, gatewayContext.context)
                // Only a check that succeeded with true skips the renewal: a check answering
                // false, or a failed check for which getOrNull gives null, falls through to
                // getAuthTokenAsync.
                if (tokenGateway.checkAuthTokenAsync(contextWebApi.sessionId).await().getOrNull() == true) {
                    callback(null, true)
                    return@launch
                }
                val token = tokenGateway.getAuthTokenAsync().await()
                val failure = token.exceptionOrNull()
                // A new token answers null and true; an RceException passes on its own error type;
                // any other failure is wrapped with its localized message; every failure reports
                // false.
                when {
                    failure == null -> callback(null, true)
                    failure is RceException -> callback(failure.errorResponseType, false)
                    else -> callback(ErrorResponseType(exception = Exception(failure.localizedMessage)), false)
                }
            } catch (e: Exception) {
                // Any exception from the steps above, whatever its kind, becomes this one message,
                // so the original cause is not passed on.
                callback(ErrorResponseType(exception = Exception("Unable to execute the function")), false)
            }
        }
    }

    /** Opens a session with the RCE back end: the callback gets success and the session token. */
    @JvmStatic
    fun ticket(gatewayContext: GatewayContext, scope: CoroutineScope, callback: (Boolean, String?, ErrorResponseType?) -> Unit) {
        scope.launch(Dispatchers.IO) {
            // The helper is a callable object: it is built with the context and callback, then
            // invoked with the coroutine's own scope.
            GatewayInvokeStringCoroutine(gatewayContext) { ok, token, error -> onMain { callback(ok, token, error) } }(this)
        }
    }

    /** The tariffs on sale of the given product types, once the session is checked. */
    @JvmStatic
    fun tariffs(gatewayContext: GatewayContext, scope: CoroutineScope, types: Array<out String>, mediaType: MediaType, callback: (Boolean, Array<ItemInfoWebApi>?, ErrorResponseType?) -> Unit) {
        // Unlike the other helpers, this one also receives the scope parameter, alongside the
        // types and media type.
        scope.launch(Dispatchers.IO) { executeFunctionCoroutine(gatewayContext, scope, { ok, items, error -> onMain { callback(ok, items, error) } }, types, mediaType) }
    }

    /** Reads the card the rider presents (and writes what is waiting for it). */
    @JvmStatic
    fun readCard(activity: Activity, gatewayContext: GatewayContext, scope: CoroutineScope, ui: NfcUserInterface, callback: (Boolean, Any?, ErrorResponseType?, NfcWritingTypeEnum) -> Unit) {
        // The activity is held by the coroutine until the read finishes; the callback's fourth
        // value is the NfcWritingTypeEnum the helper reports.
        scope.launch(Dispatchers.IO) { activityGatewayCoroutine(activity, gatewayContext, ui) { ok, read, error, writing -> onMain { callback(ok, read, error, writing) } } }
    }

    /** What the back end knows of the card read last: serial number, expiry, contracts. */
    @JvmStatic
    fun mediaDetails(gatewayContext: GatewayContext, scope: CoroutineScope, callback: (Boolean, MediaManager?, ErrorResponseType?) -> Unit) {
        scope.launch(Dispatchers.IO) { fetchResultCoroutine(gatewayContext) { ok, media, error -> onMain { callback(ok, media, error) } } }
    }

    /** The receipts of the card with this serial number. */
    @JvmStatic
    fun readMedia(gatewayContext: GatewayContext, scope: CoroutineScope, mediaSerialNumber: String, callback: (Boolean, ReceiptsResult?, ErrorResponseType?) -> Unit) {
        // Invoked like ticket: the helper is built with the serial number and callback, then
        // called with this coroutine's scope.
        scope.launch(Dispatchers.IO) { GatewayInvokeByNameCoroutine(gatewayContext, mediaSerialNumber) { ok, receipts, error -> onMain { callback(ok, receipts, error) } }(this) }
    }

    /** Whether the RCE service answers. */
    @JvmStatic
    fun checkService(gatewayContext: GatewayContext, scope: CoroutineScope, callback: (Boolean, Boolean?, ErrorResponseType?) -> Unit) {
        scope.launch(Dispatchers.IO) { checkEligibility(gatewayContext) { ok, eligible, error -> onMain { callback(ok, eligible, error) } } }
    }

    /** Adds the tariff to the basket of the card read last. */
    @JvmStatic
    fun submitItemInfo(gatewayContext: GatewayContext, scope: CoroutineScope, itemInfo: ItemInfoWebApi, mediaType: MediaType, orderId: Int?, callback: (Boolean, OrderItem?, ErrorResponseType?) -> Unit) {
        // orderId may be null and is handed to the helper unchanged.
        scope.launch(Dispatchers.IO) { executeGatewayRequest(gatewayContext, itemInfo, mediaType, orderId) { ok, item, error -> onMain { callback(ok, item, error) } } }
    }

    /** Empties the basket of the card read last. */
    @JvmStatic
    fun clearBasket(gatewayContext: GatewayContext, scope: CoroutineScope, callback: (Boolean, ResourceStatus?, ErrorResponseType?) -> Unit) {
        scope.launch(Dispatchers.IO) { GatewayInvokeObjectCoroutine(gatewayContext) { ok, status, error -> onMain { callback(ok, status, error) } }(this) }
    }

    /** Reports the payment of the order: its method, status and step, and the payment's references. */
    @JvmStatic
    fun updateStatusOrder(gatewayContext: GatewayContext, scope: CoroutineScope, paymentMethod: Int, status: Int, pspStep: Int, infoElements: Array<InfoElement2>, transactionId: String, authorizationNumber: String, couponValue: String, callback: (UpdateStatusOrderResult) -> Unit) {
        scope.launch(Dispatchers.IO) {
            // GatewayCallCoroutine2 is an extension on GatewayContext; an empty string goes in the
            // sixth position, between transactionId and authorizationNumber. The callback receives
            // one result object instead of the success, value and error triple.
            gatewayContext.GatewayCallCoroutine2(paymentMethod, status, pspStep, infoElements, transactionId, "", authorizationNumber, couponValue) { onMain { callback(it) } }
        }
    }
}
