package app.keystore

import android.content.Context
import app.personalization.ActivationTask
import app.personalization.ActivationScopeHolder
import app.service.ApduResult
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Runs ActivationTask on Dispatchers.IO in ActivationScopeHolder's scope; on an exception, status
 * stays unchanged and toTreat receives it.
 */
suspend fun readAidStatus(apduResult: ApduResult, context:Context, aid:String) {
    try {

        apduResult.status =  ActivationScopeHolder.scope.async(Dispatchers.IO) {ActivationTask(context, aid)}.await()
    } catch (e: Exception) {
        e.toTreat()
    }
}
