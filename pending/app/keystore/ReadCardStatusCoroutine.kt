package app.keystore

import android.content.Context
import app.personalization.CardStatusScopeHolder
import app.personalization.fetchCardStatus
import app.service.ApduResult
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Awaits fetchCardStatus inside CardStatusScopeHolder's scope; a thrown exception goes to toTreat
 * and leaves status as it was.
 */
suspend fun readCardStatus(apduResult: ApduResult, context:Context, aid:String) {
    try {
        apduResult.status =  CardStatusScopeHolder.scope.async(Dispatchers.Default) {fetchCardStatus(context, aid)}.await()
    } catch (e: Exception) {
        e.toTreat()
    }
}
