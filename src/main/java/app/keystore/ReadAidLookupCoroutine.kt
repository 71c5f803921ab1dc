/*
 * Runs a DeactivationTask for one aid via JsonCredentialsParser.launchAsync and copies the awaited
 * Int into a SuspensionResult; ServiceSuspensionTask wraps this as a suspending block for a
 * blocking caller.
 */
package app.keystore

import android.content.Context
import app.personalization.DeactivationTask
import app.personalization.BackgroundScopeHolder
import app.sidesheet.JsonCredentialsParser
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import result.SuspensionResult
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.Dispatchers

suspend fun readAidLookup(serviceCode: SuspensionResult, context:Context, aid:String) {
    try {

        // The Deferred belongs to BackgroundScopeHolder's scope rather than the caller's; any
        // Exception here, including a failed cast, goes to toTreat and code keeps its earlier
        // value.
        serviceCode.code = (JsonCredentialsParser.launchAsync(BackgroundScopeHolder.scope, Dispatchers.Default, DeactivationTask(context, aid, null), 2) as Deferred<Int>).await()
    } catch (e: Exception) {
        e.toTreat()
    }
}

/** The coroutine that SecureElementService runs (runBlocking) for the service suspension: it runs readAidLookup. */
class ServiceSuspensionTask(private val serviceCode: SuspensionResult, private val context: Context, private val aid: String, completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Starts readAidLookup without dispatcher interception, returning the suspension marker or
     * Unit.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { readAidLookup(serviceCode, context, aid) }.startCoroutineUninterceptedOrReturn(completion)
}
