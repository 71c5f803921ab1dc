package app.keystore

import android.content.Context
import app.holders.ResultHolder
import app.personalization.RegistrationWorker
import app.personalization.scope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Nothing here catches exceptions, so a failure in RegistrationWorker reaches the caller and
 * status is not written.
 */
suspend fun readAidResult(resultHolder: ResultHolder, context: Context, aid:String) {
    resultHolder.status =  scope.async(Dispatchers.Default) { RegistrationWorker(context, aid) }.await()
}
