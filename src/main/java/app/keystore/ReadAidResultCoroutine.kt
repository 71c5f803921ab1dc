/*
 * Runs a RegistrationWorker for one aid via JsonCredentialsParser.launchAsync in JobScopeHolder's
 * scope and writes the awaited Int into a caller-held Ref.IntRef, so the value outlives the
 * coroutine.
 */
package app.keystore

import android.content.Context
import app.personalization.JobScopeHolder
import app.sidesheet.JsonCredentialsParser
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.personalization.RegistrationWorker
import kotlinx.coroutines.Dispatchers

suspend fun readAidResult(resultHolder: Ref.IntRef, context: Context, aid:String) {
    // No try here: a failed launch, cast or await throws out to the runBlocking caller, and
    // element is left unset.
    resultHolder.element = (JsonCredentialsParser.launchAsync(JobScopeHolder.scope, Dispatchers.Default, RegistrationWorker(context, aid, null), 2) as Deferred<Int>).await()
}

/** The coroutine that SecureElementService runs (runBlocking) for the customer registration: it runs readAidResult. */
class RegisterCustomerTask(private val resultHolder: Ref.IntRef, private val context: Context, private val aid: String, completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Returns the suspension marker if readAidResult suspends.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { readAidResult(resultHolder, context, aid) }.startCoroutineUninterceptedOrReturn(completion)
}
