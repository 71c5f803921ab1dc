package app.keystore

import android.content.Context
import app.personalization.WorkerScopeHolder
import app.personalization.fetchCardStatus
import result.ApduResult
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Awaits fetchCardStatus inside WorkerScopeHolder's scope; a thrown exception goes to toTreat
 * and leaves status as it was.
 */
suspend fun readCardStatus(apduResult: ApduResult, context:Context, aid:String) {
    try {
        apduResult.status =  WorkerScopeHolder.scope.async(Dispatchers.Default) {fetchCardStatus(context, aid)}.await()
    } catch (e: Exception) {
        e.toTreat()
    }
}

/** The coroutine that HceApi runs (runBlocking): it runs readCardStatus. */
class ReadCardStatusCoroutine(private val apduResult: ApduResult, private val context: Context, private val aid: String, completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { readCardStatus(apduResult, context, aid) }.startCoroutineUninterceptedOrReturn(completion)
}
