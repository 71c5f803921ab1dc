/*
 * Sends an order status update through the payment gateway and reports it as an
 * UpdateStatusOrderResult. Under RceMutex on the IO dispatcher it initializes the context, then
 * converts each InfoElement2 to the library's InfoElement by a Gson JSON round trip. It awaits
 * updateStatusOrderAsync and converts a successful result back the same way. Such round trips keep
 * only fields whose JSON names match between the two types. Failures become a result that holds
 * only executionCode: an RceException's ResponseCode when one is present, otherwise 255.
 */
package app.rce.callbacks

import app.rce.gateway.GatewayContext
import app.rce.sync.RceMutex
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType as ErrorResponse
import eu.zensarel.rceandroidlibrary.shared.injection.GatewayProvider
import app.ticketing.order.InfoElement2
import app.ticketing.order.UpdateStatusOrderResult
import com.google.gson.Gson
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.InfoElement
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext

internal suspend fun GatewayContext.GatewayCallCoroutine2(
    kind: Int,
    timeout: Int,
    retries: Int,
    infoElements: Array<InfoElement2>,
    firebaseApp: String,
    clientID: String,
    userProfileInfo: String,
    macAddress: String,
    resultCallback: (UpdateStatusOrderResult) -> Unit
) = withContext(IO) {
    // gateway operations run one at a time
    RceMutex.mutex.lock()
    try {

        ensureInitialized()

        val coroutineScope = this@GatewayCallCoroutine2.coroutineScope
        val context = this@GatewayCallCoroutine2.context

        // The !! throws when webApiContext is null, and the catch below reports that as
        // executionCode 255 like any other failure.
        val contextWebApi = this@GatewayCallCoroutine2.webApiContext!!

        // Created once and reused by later calls, by GatewayProvider.
        // await suspends while the mutex is held, so other gateway operations wait until this
        // order update completes.
        GatewayProvider.getPaymentGatewayInstance(coroutineScope, contextWebApi, context).updateStatusOrderAsync(
            kind,
            timeout,
            retries,
            infoElements.map { Gson().run { fromJson(toJson(it), InfoElement::class.java) } }.toTypedArray(),
            firebaseApp,
            clientID,
            userProfileInfo,
            macAddress
        ).await().fold(
            onSuccess = {
                resultCallback(Gson().run { fromJson(toJson(it), UpdateStatusOrderResult::class.java) })
            }, onFailure = {
                if (it is RceException) {
                    // 255 is the general failure code
                    val code: Int =
                        it.errorResponseType?.exceptionMessageObject?.ResponseCode
                            ?: 255
                    // The code comes from nested nullable fields, so a missing error response,
                    // message object or ResponseCode at any level falls back to 255.
                    resultCallback(
                        UpdateStatusOrderResult(executionCode = code)
                    )
                } else
                    resultCallback(
                        UpdateStatusOrderResult(executionCode = 255)
                    )
            }
        )
    } catch (e: Exception) {
        // This catches exceptions from ensureInitialized, the Gson conversions and the gateway
        // call that were not delivered as a failed Result.
        resultCallback(
            UpdateStatusOrderResult(executionCode = 255)

        )

    } finally {
        // The lock is taken before the try, so this unlock runs only after a successful lock,
        // including on the early-failure paths above.
        RceMutex.mutex.unlock()
    }
}
