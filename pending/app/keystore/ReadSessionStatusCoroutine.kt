package app.keystore

import android.content.Context
import app.personalization.IoScopeHolder
import app.personalization.fetchSessionStatus
import app.service.ApduResult
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Awaits the status on IoScopeHolder's scope; if it throws, toTreat handles the exception and
 * status keeps its previous value.
 */
suspend fun readSessionStatus(apduResult: ApduResult, context:Context, aid:String) {
    try {
        apduResult.status =  IoScopeHolder.scope.async(Dispatchers.Default) {fetchSessionStatus(context, aid)}.await()
    } catch (e: Exception) {
        e.toTreat()
    }
}
