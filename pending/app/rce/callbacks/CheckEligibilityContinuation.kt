package app.rce.callbacks

import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException

/**
 * Checks eligibility on the configured gateway while holding the gateway mutex.
 * On success the callback receives the check's result first and `true` second.
 */
suspend fun checkEligibility(
    context: GatewayContext,
    continuation: (Boolean, Boolean?, ErrorResponse?) -> Unit
) {
    try {
        gatewayMutex.lock()
        context.ensureInitialized()
        val scope = context.scope
        val contextIntent = context.contextIntent
        val appContext = context.androidContext()

        // The launcher is created once and shared across calls, mirroring the gateway provider
        // setup.
        if (null == apiLauncher) {
            when (gatewayType) {
                null -> throw Exception("Unmanaged new gateway instance")
                GatewayType.STANDARD -> SyncApiLauncher(scope, contextIntent, appContext)
                GatewayType.CONTEXTUAL -> FlushApiLauncher(scope, contextIntent, appContext)
                GatewayType.DEFERRED -> DefaultApiLauncher(scope, contextIntent, appContext)
                else -> throw Exception("Unmanaged new gateway instance")
            }.also { intent ->
                apiLauncher = intent
            }
        }
        // The context is fetched again here rather than reusing appContext; both come from the
        // same call.
        apiLauncher!!.launch(context.androidContext()).await().also { result ->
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
                                    throwable.operationMediaResult
                                )
                            } else {
                                invoke(
                                    false,
                                    null,
                                    ErrorResponse(error = throwable)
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
        continuation(false, null, ErrorResponse(error = Exception("Unable to execute the function")))
    } finally {
        gatewayMutex.unlock()
    }
}
