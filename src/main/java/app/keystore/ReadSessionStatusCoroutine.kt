/*
 * Reads one aid's session status with the same fetchSessionStatus call as readDeviceStatus but
 * stores it in ApduResult.status; ReadSessionStatusCoroutine wraps it as a suspending block.
 */
package app.keystore

import android.content.Context
import app.personalization.IoScopeHolder
import app.personalization.fetchSessionStatus
import result.ApduResult
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun readSessionStatus(apduResult: ApduResult, context:Context, aid:String) {
    try {
        // The async runs in IoScopeHolder's scope, so cancelling the caller does not cancel
        // fetchSessionStatus; an Exception goes to toTreat and status keeps its old value.
        apduResult.status =  IoScopeHolder.scope.async(Dispatchers.Default) {fetchSessionStatus(context, aid)}.await()
    } catch (e: Exception) {
        e.toTreat()
    }
}

/** The coroutine that HceApi runs (runBlocking): it runs readSessionStatus. */
class ReadSessionStatusCoroutine(private val apduResult: ApduResult, private val context: Context, private val aid: String, completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { readSessionStatus(apduResult, context, aid) }.startCoroutineUninterceptedOrReturn(completion)
}
