/*
 * Fetches one aid's session status with fetchSessionStatus, run by async in IoScopeHolder's scope,
 * into the code of an ActivationResult held in a Ref.ObjectRef; ServiceActivationTask starts this
 * for a blocking caller.
 */
package app.keystore

import android.content.Context
import kotlin.jvm.internal.Ref
import result.ActivationResult
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.personalization.IoScopeHolder
import app.personalization.fetchSessionStatus
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun readDeviceStatus(resultHolder: Ref.ObjectRef<ActivationResult>, context:Context, aid:String) {
    try {
        // element is read before the async starts, so it must already hold an ActivationResult;
        // the async job is a child of IoScopeHolder's scope, so cancelling the caller ends the
        // wait but not fetchSessionStatus.
        resultHolder.element.code =  IoScopeHolder.scope.async(Dispatchers.Default) {fetchSessionStatus(context, aid)}.await()
    } catch (e: Exception) {
        e.toTreat()
    }
}

/** The coroutine that SecureElementService runs (runBlocking) for the service activation (identification): it runs readDeviceStatus. */
class ServiceActivationTask(private val resultHolder: Ref.ObjectRef<ActivationResult>, private val context: Context, private val aid: String, completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { readDeviceStatus(resultHolder, context, aid) }.startCoroutineUninterceptedOrReturn(completion)
}
