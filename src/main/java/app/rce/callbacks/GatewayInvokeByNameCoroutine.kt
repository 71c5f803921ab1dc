/*
 * Looks up receipts by name through the payment gateway and reports the outcome to the callback as
 * (success, result, error). The whole call holds the shared RceMutex lock, which the other gateway
 * invokers here also take, so these requests run one at a time. The gateway's Result goes down
 * either an error path or a success path. Anything thrown before that point becomes a generic
 * error.
 */
package app.rce.callbacks

import app.rce.gateway.GatewayContext
import app.rce.sync.RceMutex
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType as ErrorResponse
import eu.zensarel.rceandroidlibrary.shared.injection.GatewayProvider
import app.ticketing.order.ReceiptsResult
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException

internal class GatewayInvokeByNameCoroutine(private val session: GatewayContext,private val name: String, private val callback: (Boolean, ReceiptsResult?, ErrorResponse?) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope){

        // Locked before the try, so the finally only ever unlocks a lock that this call holds.
        RceMutex.mutex.lock()
        try {

            session.ensureInitialized()

            val coroutineScopeLocal = session.coroutineScope
            val incomingNetGateway = session.webApiContext!!
            val nextContext = session.context

            // The gateway is created once, for the configured flavor, by GatewayProvider.

            val resultLocal = GatewayProvider.getPaymentGatewayInstance(coroutineScopeLocal, incomingNetGateway, nextContext).getReceiptsAsync(name).await()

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
                // Gson writes the value out and reads it back as ReceiptsResult. A null success
                // value gives a null bundle, so the callback gets (true, null, null).
                val bundle = resultLocal.getOrNull()?.let { Gson().run { fromJson(toJson(it), ReceiptsResult::class.java) } }
                try {
                    callback.invoke(true, bundle, null)
                } catch (e: Exception) {
                    // Failures inside the callback are ignored
                }
            }


        } catch (e: Exception) {
            // Unlike the calls above, this one is not guarded. An exception it throws leaves
            // invoke after the finally has unlocked.
            callback.invoke(false, null,  ErrorResponse(exception = Exception("Unable to execute the function") ))
        } finally {
            RceMutex.mutex.unlock()
        }
    }
}
