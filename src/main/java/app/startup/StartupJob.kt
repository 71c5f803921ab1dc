/*
 * A coroutine body written as a plain Function2: it initialises WorkManager with the application
 * context and finishes without suspending.
 */
package app.startup

import android.content.Context
import eu.zensarel.sdkticketing.shared.workmanager.WorkManagerSingleton
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The job that AppScope.start launches: makes the SDK's WorkManager ready for its workers. */
class StartupJob(private val context: Context, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        WorkManagerSingleton.initWorkManager(context.applicationContext)
        // Returning Unit instead of the suspended marker tells the coroutine machinery that the
        // body has already completed.
        return Unit
    }
}
