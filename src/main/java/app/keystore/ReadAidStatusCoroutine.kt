/*
 * Runs an ActivationTask for one aid via JsonCredentialsParser.launchAsync in TaskScopeHolder's
 * scope on Dispatchers.IO, storing the awaited Int in ActivationResult.code; ServiceCheckTask
 * wraps this as a suspending block.
 */
package app.keystore

import android.content.Context
import app.personalization.ActivationTask
import app.personalization.TaskScopeHolder
import app.sidesheet.JsonCredentialsParser
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import result.ActivationResult
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.Dispatchers

suspend fun readAidStatus(apduResult: ActivationResult, context:Context, aid:String) {
    try {

        // Unlike the lookup and registration paths, this uses Dispatchers.IO; an Exception from
        // launch, cast or await is passed to toTreat, so code stays as it was.
        apduResult.code = (JsonCredentialsParser.launchAsync(TaskScopeHolder.scope, Dispatchers.IO, ActivationTask(context, aid, null), 2) as Deferred<Int>).await()
    } catch (e: Exception) {
        e.toTreat()
    }
}

/** The coroutine that SecureElementService runs (runBlocking) for the service check (instantiation): it runs readAidStatus. */
class ServiceCheckTask(private val apduResult: ActivationResult, private val context: Context, private val aid: String, completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Starts readAidStatus directly on completion.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { readAidStatus(apduResult, context, aid) }.startCoroutineUninterceptedOrReturn(completion)
}
