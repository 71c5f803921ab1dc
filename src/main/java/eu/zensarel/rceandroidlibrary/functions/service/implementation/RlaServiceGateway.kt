/*
 * Runs the ServiceGateway availability check as a connectivity probe on the IO dispatcher of the
 * injected coroutine scope and wraps the outcome in a Result, so callers await the returned
 * Deferred.
 */
package eu.zensarel.rceandroidlibrary.functions.service.implementation

import android.content.Context
import eu.zensarel.rceandroidlibrary.functions.service.ServiceGateway
import eu.zensarel.rceandroidlibrary.library.extensions.isInternetAvailable
import eu.zensarel.rceandroidlibrary.library.extensions.toTreat
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class RlaServiceGateway(override var coroutineScope: CoroutineScope, override var contextWebApiInstance: ContextWebApi,  override var context : Context) :
    ServiceGateway {

    override suspend fun checkServiceAsync(context: Context): Deferred<Result<Boolean?>> {
        return coroutineScope.async(Dispatchers.IO) {
            try {
                return@async Result.success(
                    Runtime.getRuntime().isInternetAvailable()
                )
            } catch (ex: Exception) {
                // An exception caught here is passed to toTreat and then returned as a failed
                // Result instead of escaping the async block.
                ex.toTreat()
                return@async Result.failure<Boolean?>(ex)
            }
        }
    }

}
