package app.keystore

import android.content.Context
import app.personalization.PrePersonalizationCoroutine
import app.personalization.PrePersonalizationScopeHolder
import app.service.ApduResult
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * PrePersonalizationCoroutine runs in PrePersonalizationScopeHolder's scope, and the caller
 * suspends until it finishes; exceptions go to toTreat and status is left unassigned.
 */
suspend fun readTerminalStatus(apduResult: ApduResult, context:Context, aid:String) {
    try {
        apduResult.status =  PrePersonalizationScopeHolder.scope.async(Dispatchers.Default) {PrePersonalizationCoroutine(context, aid)}.await()
    } catch (e: Exception) {
        e.toTreat()
    }
}
