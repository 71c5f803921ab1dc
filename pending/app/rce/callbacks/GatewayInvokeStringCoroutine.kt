package app.rce.callbacks

import config.GatewayType
import errors.ErrorResponse
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import gateways.DialogUtils
import kotlinx.coroutines.CoroutineScope
import locks.Dispatchers
import sessions.GatewayContext
import stringservices.PlaceholderStringService
import stringservices.StubStringService
import stringservices.WebApiStringService

/**
 * Same flow as the object variant, but the gateway returns a String.
 */
internal class GatewayInvokeStringCoroutine(private val session: GatewayContext, private val callback: (Boolean, String?, ErrorResponse?) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope){

        try {

            // The shared lock makes calls one at a time, which keeps the cached string gateway
            // from being created twice.
            Dispatchers.suspendingDispatcher.lock()

            session.prepare()

            val coroutineScopeLocal = session.coroutineScope
            val incomingNetGateway = session.contextWebApi
            // These values are used only when the gateway is first created, so later sessions
            // reuse the scope and context that were captured then.
            val nextContext = session.context()

            // The gateway is created once, matching the configured gateway type
            if (DialogUtils.stringGateway == null) {

                // An unlisted gateway type becomes -1, throws, and reaches the callback as "Unable
                // to execute the function".
                val incomingMode = when (CredentialsProvider.instance) {
                    GatewayType.STUB_IMMEDIATE -> 1
                    GatewayType.PRODUCTION_IMMEDIATE -> 2
                    GatewayType.DEFINED_DYNAMIC_IMMEDIATE -> 3
                    else -> -1
                }

                DialogUtils.stringGateway = when(incomingMode) {
                    1 -> StubStringService(coroutineScopeLocal,incomingNetGateway, nextContext)
                    2 -> WebApiStringService(coroutineScopeLocal,incomingNetGateway, nextContext)
                    3 -> PlaceholderStringService(coroutineScopeLocal,incomingNetGateway, nextContext)
                    else -> throw Exception("Unmanaged new gateway instance")
                }
            }

            // An RceException passes its own error response on; any other failure is wrapped with
            // only its localized message.
            val resultLocal = DialogUtils.stringGateway!!.startAsync().await()

            val exception = resultLocal.exceptionOrNull()

            if (exception != null) {
                // Swallowing callback failures here keeps the outer catch from invoking the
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
            // The lock is released on every path, so a failed call does not block later ones.
            Dispatchers.suspendingDispatcher.unlock()
        }
    }
}
