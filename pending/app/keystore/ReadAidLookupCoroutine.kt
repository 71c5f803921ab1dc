package app.keystore

import android.content.Context
import app.personalization.DeactivationTask
import app.personalization.DeactivationScopeHolder
import app.service.ServiceCode
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * DeactivationTask runs in DeactivationScopeHolder's scope and its value becomes
 * serviceCode.status; if it throws, toTreat handles it and status stays unchanged.
 */
suspend fun readAidLookup(serviceCode: ServiceCode, context:Context, aid:String) {
    try {

        serviceCode.status =  DeactivationScopeHolder.scope.async(Dispatchers.Default) { DeactivationTask(context, aid)}.await()
    } catch (e: Exception) {
        e.toTreat()
    }
}
