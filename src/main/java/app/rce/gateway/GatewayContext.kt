/*
 * Holds the shared state every RCE call reads; ensureInitialized must succeed before a call uses
 * context or webApiContext.
 */
package app.rce.gateway

import android.app.Application
import android.content.Context
import eu.zensarel.rceandroidlibrary.library.nfc.NfcManager
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The RCE library's instance: the application, the web API context that every call sends and the
 * scope the calls run in. TicketingSdk.TicketingSdkInitializer fills it; RceApi.bind hands it the
 * process's scope.
 */
class GatewayContext {
    @JvmField
    var application: Application? = null

    @JvmField
    var webApiContext: ContextWebApi? = null

    /**
     * A SupervisorJob keeps one failed call from cancelling the others; RceApi.bind swaps in the
     * caller's scope.
     */
    var coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Throws a NullPointerException while application is unset.
     */
    val context: Context
        get() = application!!.applicationContext

    /** Throws until the initializer has set the application and the web API context. */
    fun ensureInitialized() {
        if (application == null || webApiContext == null) {
            throw IllegalStateException("The RCE instance is not initialized")
        }
        // NfcManager is initialized again on every check, after both fields are confirmed set.
        NfcManager.initialize(context)
    }
}
