package app.rce.gateway

import app.rce.callbacks.GatewayInvokeStringCoroutine
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import eu.zensarel.rceandroidlibrary.shared.injection.GatewayProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The RCE library's entry points: each runs on the scope it is given and answers through its
 * callback, never by throwing.
 */
object RceApi {
    const val initMarker = 0
    const val VERSION = 0

    /** Hands the library the scope of the process; done runs once the instance is ready. */
    @JvmStatic
    fun bind(gatewayContext: GatewayContext, scope: CoroutineScope, done: () -> Unit) {
        gatewayContext.coroutineScope = scope
        gatewayContext.ensureInitialized()
        done()
    }

    /**
     * Makes sure the web API context carries a valid session: a missing or invalid one is replaced
     * by a new token. The callback gets the error, or whether the session is filled.
     */
    @JvmStatic
    fun checkSession(gatewayContext: GatewayContext, scope: CoroutineScope, callback: (ErrorResponseType?, Boolean) -> Unit) {
        scope.launch(Dispatchers.IO) {
            try {
                gatewayContext.ensureInitialized()
                val contextWebApi = gatewayContext.webApiContext!!
                val tokenGateway = GatewayProvider.getTokenGatewayInstanceFor(gatewayContext.coroutineScope, contextWebApi, gatewayContext.context)
                if (tokenGateway.checkAuthTokenAsync(contextWebApi.sessionId).await().getOrNull() == true) {
                    callback(null, true)
                    return@launch
                }
                val token = tokenGateway.getAuthTokenAsync().await()
                val failure = token.exceptionOrNull()
                when {
                    failure == null -> callback(null, true)
                    failure is RceException -> callback(failure.errorResponseType, false)
                    else -> callback(ErrorResponseType(exception = Exception(failure.localizedMessage)), false)
                }
            } catch (e: Exception) {
                callback(ErrorResponseType(exception = Exception("Unable to execute the function")), false)
            }
        }
    }

    /** Opens a session with the RCE back end: the callback gets success and the session token. */
    @JvmStatic
    fun ticket(gatewayContext: GatewayContext, scope: CoroutineScope, callback: (Boolean, String?, ErrorResponseType?) -> Unit) {
        scope.launch(Dispatchers.IO) {
            GatewayInvokeStringCoroutine(gatewayContext, callback)(this)
        }
    }
}
