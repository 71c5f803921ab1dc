package app.keystore

import android.content.Context
import app.personalization.prePersonalizationCoroutine
import app.personalization.BackgroundScopeHolder
import result.ApduResult
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * prePersonalizationCoroutine runs in BackgroundScopeHolder's scope, and the caller
 * suspends until it finishes; exceptions go to toTreat and status is left unassigned.
 */
suspend fun readTerminalStatus(apduResult: ApduResult, context:Context, aid:String) {
    try {
        apduResult.status =  BackgroundScopeHolder.scope.async(Dispatchers.Default) {prePersonalizationCoroutine(context, aid)}.await()
    } catch (e: Exception) {
        e.toTreat()
    }
}

/** The coroutine that HceApi runs (runBlocking): it runs readTerminalStatus. */
class ReadTerminalStatusCoroutine(private val apduResult: ApduResult, private val context: Context, private val aid: String, completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { readTerminalStatus(apduResult, context, aid) }.startCoroutineUninterceptedOrReturn(completion)
}
