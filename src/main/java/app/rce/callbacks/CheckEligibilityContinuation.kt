package app.rce.callbacks

import app.rce.gateway.GatewayContext
import app.rce.sync.RceMutex
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType as ErrorResponse
import eu.zensarel.rceandroidlibrary.shared.injection.GatewayProvider
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException

/**
 * Checks eligibility on the configured gateway while holding the gateway mutex.
 * On success the callback receives the check's result first and `true` second.
 */
suspend fun checkEligibility(
    context: GatewayContext,
    continuation: (Boolean, Boolean?, ErrorResponse?) -> Unit
) {
    RceMutex.mutex.lock()
    try {
        context.ensureInitialized()
        val scope = context.coroutineScope
        val contextIntent = context.webApiContext!!
        val appContext = context.context

        // The gateway is created once, for the configured flavor, by GatewayProvider.
        // The context is fetched again here rather than reusing appContext; both come from the
        // same call.
        GatewayProvider.getServiceGatewayInstance(scope, contextIntent, appContext).checkServiceAsync(context.context).await().also { result ->
            val orderItem = result.getOrNull()
            val throwable = result.exceptionOrNull()
            if (null == throwable) {
                with(continuation) {
                    // A null or non-Boolean success value throws here and falls through to the
                    // generic failure callback.
                    val orderItemObj = orderItem as Boolean
                    val boolean = true
                    val completion = orderItemObj
                    try {
                        // The argument order is reversed from the failure path: the check result
                        // comes first and true second, so the second flag marks success.
                        invoke(
                            completion,
                            boolean,
                            null
                        )
                    } catch (ignored: Exception) {
                        // failures inside the caller's callback are ignored
                    }
                }
            } else
                with(continuation) {
                    try {
                        // Throwables that are not Exceptions, such as Errors, are reported with no
                        // error response at all.
                        if (throwable is Exception) {
                            if (throwable is RceException) {
                                invoke(
                                    false,
                                    null,
                                    throwable.errorResponseType
                                )
                            } else {
                                invoke(
                                    false,
                                    null,
                                    ErrorResponse(exception = throwable)
                                )
                            }
                        } else {
                            invoke(false, null, null)
                        }
                    } catch (ignored: Exception) {
                        // failures inside the caller's callback are ignored
                    }
                }
        }
    } catch (exception: Exception) {
        // Any exception escaping the steps above yields one generic error; the mutex is still
        // released in finally.
        continuation(false, null, ErrorResponse(exception = Exception("Unable to execute the function")))
    } finally {
        RceMutex.mutex.unlock()
    }
}
