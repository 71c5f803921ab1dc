/*
 * Sends one execution report to the account service and blocks the calling thread until the server
 * answers.
 */
package app.reporting

import android.content.Context
import dump.DumpFactory
import eu.zensarel.sdkticketing.CallerCredentials
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager
import eu.zensarel.sdkticketing.validation.domain.entities.DUMP_TYPE

/** Tells the server how an operation on a service ended (0 success, 1 failure), with a dump of the given kind. */
object OperationNotifier {
    @JvmStatic
    fun report(
        executionCode: Int,
        serviceId: Int,
        language: String,
        step: String,
        transactionId: String?,
        dumpType: DUMP_TYPE,
        context: Context?,
        callerCredentials: CallerCredentials
    ) {
        try {
            // execute() runs the request synchronously, so it cannot run on Android's main thread;
            // the response is read by no one here, and the dump is built before the request is
            // sent.
            RetrofitManager.createAccountService(RetrofitManager.getInstance())
                .executionResult(serviceId, language, executionCode, step, transactionId,
                    DumpFactory.createDump(dumpType, serviceId.toString(), context), callerCredentials)
                .execute()
        } catch (e: Exception) {
            // Any exception, from building the dump or from the network, is passed to toTreat and
            // not rethrown, so a failed report never reaches the caller.
            e.toTreat()
        }
    }
}
