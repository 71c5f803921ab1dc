package app.keystore

import android.content.Context
import app.holders.ApduResultHolder
import app.personalization.IoScopeHolder
import app.personalization.fetchSessionStatus
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Same fetch as readSessionStatus, but writes into the holder's result; an exception goes to
 * toTreat and leaves status unchanged.
 */
suspend fun readDeviceStatus(resultHolder: ApduResultHolder, context:Context, aid:String) {
    try {
        resultHolder.result.status =  IoScopeHolder.scope.async(Dispatchers.Default) {fetchSessionStatus(context, aid)}.await()
    } catch (e: Exception) {
        e.toTreat()
    }
}
