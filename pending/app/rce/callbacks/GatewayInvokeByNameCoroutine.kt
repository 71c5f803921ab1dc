package app.rce.callbacks

import app.ticketing.order.ReceiptsResult
import config.GatewayType
import errors.ErrorResponse
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import gateways.DialogUtils
import kotlinx.coroutines.CoroutineScope
import locks.Dispatchers
import brivalix.remote.PlaceholderService
import brivalix.remote.StubService
import brivalix.remote.WebApiService
import sessions.GatewayContext

/**
 * Same flow as the other variants, but the gateway call is selected by name and returns a
 * ReceiptsResult.
 */
internal class GatewayInvokeByNameCoroutine(private val session: GatewayContext,private val name: String, private val callback: (Boolean, ReceiptsResult?, ErrorResponse?) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope){

        try {

            // The shared lock means only one call runs at a time, so the client gateway is created
            // at most once.
            Dispatchers.suspendingDispatcher.lock()

            session.prepare()

            val coroutineScopeLocal = session.coroutineScope
            val incomingNetGateway = session.contextWebApi
            // These values are captured only when the client gateway is first built; later calls
            // reuse the gateway with the first session's scope and context.
            val nextContext = session.context()

            // The gateway is created once, matching the configured gateway type
            if (DialogUtils.clientGateway == null) {

                // An unlisted gateway type maps to -1 and throws, which the outer catch turns into
                // a generic error.
                val incomingMode = when (CredentialsProvider.instance) {
                    GatewayType.STUB_IMMEDIATE -> 1
                    GatewayType.PRODUCTION_IMMEDIATE -> 2
                    GatewayType.DEFINED_DYNAMIC_IMMEDIATE -> 3
                    else -> -1
                }

                DialogUtils.clientGateway = when(incomingMode) {
                    1 -> StubService(coroutineScopeLocal,incomingNetGateway, nextContext)
                    2 -> WebApiService(coroutineScopeLocal,incomingNetGateway, nextContext)
                    3 -> PlaceholderService(coroutineScopeLocal,incomingNetGateway, nextContext)
                    else -> throw Exception("Unmanaged new gateway instance")
                }
            }

            // The name is passed unchanged to the gateway on each call, while the gateway itself
            // stays shared across calls.
            val resultLocal = DialogUtils.clientGateway!!.startCall(name).await()

            val exception = resultLocal.exceptionOrNull()

            if (exception != null) {
                // Exceptions thrown by the callback stop here, so the callback is never invoked
                // twice.
                try {
                    if (exception is RceException)
                        callback.invoke(false, null, exception.errorResponseType )
                    else
                        callback.invoke(false, null, ErrorResponse(test = Exception(exception.localizedMessage)) )

                } catch (e: Exception) {
                    // Failures inside the callback are ignored
                }
            }else {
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
            // Unlocking in finally covers both normal returns and thrown exceptions.
            Dispatchers.suspendingDispatcher.unlock()
        }
    }
}
