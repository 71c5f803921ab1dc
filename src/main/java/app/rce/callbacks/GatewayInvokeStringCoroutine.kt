/*
 * Fetches an auth token through the token gateway under the shared RceMutex lock and hands it to
 * the callback as (success, token, error). The steps match the other invokers: initialize the
 * session, build the gateway from the session's scope, web API context and context, await the
 * call, then map the Result. The one difference is that the token string is passed through without
 * conversion.
 */
package app.rce.callbacks

import app.rce.gateway.GatewayContext
import app.rce.sync.RceMutex
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType as ErrorResponse
import eu.zensarel.rceandroidlibrary.shared.injection.GatewayProvider
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import kotlinx.coroutines.CoroutineScope

internal class GatewayInvokeStringCoroutine(private val session: GatewayContext, private val callback: (Boolean, String?, ErrorResponse?) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope){

        RceMutex.mutex.lock()
        try {

            session.ensureInitialized()

            val coroutineScopeLocal = session.coroutineScope
            // The !! throws when the session has no web API context, and the outer catch turns
            // that into the generic error.
            val incomingNetGateway = session.webApiContext!!
            val nextContext = session.context

            // The gateway is created once, for the configured flavor, by GatewayProvider.

            val resultLocal = GatewayProvider.getTokenGatewayInstanceFor(coroutineScopeLocal, incomingNetGateway, nextContext).getAuthTokenAsync().await()

            val exception = resultLocal.exceptionOrNull()

            if (exception != null) {
                try {
                    if (exception is RceException)
                        callback.invoke(false, null, exception.errorResponseType )
                    else
                        callback.invoke(false, null, ErrorResponse(exception = Exception(exception.localizedMessage)) )

                } catch (e: Exception) {
                    // Failures inside the callback are ignored
                }
            }else {
                // Passed as-is, so the callback may get a null token together with success true.
                val bundle = resultLocal.getOrNull()
                try {
                    callback.invoke(true, bundle, null)
                } catch (e: Exception) {
                    // Failures inside the callback are ignored
                }
            }


        } catch (e: Exception) {
            callback.invoke(false, null,  ErrorResponse(exception = Exception("Unable to execute the function") ))
        } finally {
            // Runs on every path, including when the outer catch's callback throws.
            RceMutex.mutex.unlock()
        }
    }
}
