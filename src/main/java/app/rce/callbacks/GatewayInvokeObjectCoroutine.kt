/*
 * Clears the basket through the basket gateway while holding the shared RceMutex lock, then
 * reports the outcome to the callback as (success, status, error). Initialization, gateway lookup
 * and the awaited call all run inside one try. This means a failure at any step either produces a
 * callback error or, when the gateway returns a failed Result, the mapped error from that Result.
 * Exceptions thrown by the callback itself on the two Result paths are swallowed.
 */
package app.rce.callbacks

import app.rce.gateway.GatewayContext
import app.rce.sync.RceMutex
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType as ErrorResponse
import eu.zensarel.rceandroidlibrary.shared.injection.GatewayProvider
import app.ticketing.order.ResourceStatus
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException

internal class GatewayInvokeObjectCoroutine(private val session: GatewayContext, private val callback: (Boolean, ResourceStatus?, ErrorResponse?) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope){

        RceMutex.mutex.lock()
        try {

            session.ensureInitialized()

            val coroutineScopeLocal = session.coroutineScope
            val incomingNetGateway = session.webApiContext!!
            val nextContext = session.context

            // The gateway is created once, for the configured flavor, by GatewayProvider.

            val resultLocal = GatewayProvider.getBasketGatewayInstance(coroutineScopeLocal, incomingNetGateway, nextContext).clearBasketAsync().await()

            val exception = resultLocal.exceptionOrNull()

            if (exception != null) {
                try {
                    // An RceException passes on its own error type. Any other throwable is
                    // wrapped, and only its localized message is kept.
                    if (exception is RceException)
                        callback.invoke(false, null, exception.errorResponseType )
                    else
                        callback.invoke(false, null, ErrorResponse(exception = Exception(exception.localizedMessage)) )

                } catch (e: Exception) {
                    // Failures inside the callback are ignored
                }
            }else {
                // Converted to ResourceStatus by a Gson serialize-then-parse round trip.
                val bundle = resultLocal.getOrNull()?.let { Gson().run { fromJson(toJson(it), ResourceStatus::class.java) } }
                try {
                    callback.invoke(true, bundle, null)
                } catch (e: Exception) {
                    // Failures inside the callback are ignored
                }
            }


        } catch (e: Exception) {
            // Reached when, for example, ensureInitialized throws or webApiContext is null at the
            // !! above.
            callback.invoke(false, null,  ErrorResponse(exception = Exception("Unable to execute the function") ))
        } finally {
            RceMutex.mutex.unlock()
        }
    }
}
