package app.rce.callbacks

import app.ticketing.order.ResourceStatus
import app.webapi.impl.ContextWebApi
import app.webapi.impl.DeferredContextWebApi
import app.webapi.impl.StubContextWebApi
import config.GatewayType
import errors.ErrorResponse
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import gateways.DialogUtils
import kotlinx.coroutines.CoroutineScope
import locks.Dispatchers
import sessions.GatewayContext

/**
 * Runs one gateway call under a shared lock and reports its outcome through the callback as
 * (success, value, error).
 */
internal class GatewayInvokeObjectCoroutine(private val session: GatewayContext, private val callback: (Boolean, ResourceStatus?, ErrorResponse?) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope){

        try {

            // The shared lock makes gateway calls one at a time, so the check-then-create of the
            // cached gateway below cannot run twice at once.
            Dispatchers.suspendingDispatcher.lock()

            session.prepare()

            val coroutineScopeLocal = session.coroutineScope
            val incomingNetGateway = session.contextWebApi
            // These values are read only for building the gateway, so later calls reuse the scope
            // and context of the first session.
            val nextContext = session.context()

            // The gateway is created once, matching the configured gateway type
            if (DialogUtils.webApiProvider == null) {

                // Any gateway type other than the three listed maps to -1, which throws below and
                // is reported through the outer catch as a generic failure.
                val incomingMode = when (CredentialsProvider.instance) {
                    GatewayType.STUB_IMMEDIATE -> 1
                    GatewayType.PRODUCTION_IMMEDIATE -> 2
                    GatewayType.DEFINED_DYNAMIC_IMMEDIATE -> 3
                    else -> -1
                }

                DialogUtils.webApiProvider = when(incomingMode) {
                    1 -> StubContextWebApi(coroutineScopeLocal,incomingNetGateway, nextContext)
                    2 -> ContextWebApi(coroutineScopeLocal,incomingNetGateway, nextContext)
                    3 -> DeferredContextWebApi(coroutineScopeLocal,incomingNetGateway, nextContext)
                    else -> throw Exception("Unmanaged new gateway instance")
                }
            }

            // A failed Result becomes an error callback. Only RceException keeps its own error
            // response; other exceptions keep just their localized message.
            val resultLocal = DialogUtils.webApiProvider!!.startAsync().await()

            val exception = resultLocal.exceptionOrNull()

            if (exception != null) {
                // Callback failures are caught here so the outer catch does not invoke the
                // callback a second time.
                try {
                    if (exception is RceException)
                        callback.invoke(false, null, exception.errorResponseType )
                    else
                        callback.invoke(false, null, ErrorResponse(test = Exception(exception.localizedMessage)) )

                } catch (e: Exception) {
                    // Failures inside the callback are ignored
                }
            }else {
                // On success the value may still be null if the gateway produced a null result.
                val bundle = resultLocal.getOrNull()
                try {
                    callback.invoke(true, bundle, null)
                } catch (e: Exception) {
                    // Failures inside the callback are ignored
                }
            }


        } catch (e: Exception) {
            callback.invoke(false, null,  ErrorResponse(test = Exception("Unable to execute the function") ))
        } finally {
            // Releasing in finally frees the lock on every exit path, including thrown exceptions.
            Dispatchers.suspendingDispatcher.unlock()
        }
    }
}
