/*
 * Formats tariff operation events and errors into one log line each: events at verbose level and
 * errors at debug level.
 */
package logging

import android.content.Context
import eu.zensarel.sdkticketing.CallerCredentials
import eu.zensarel.sdkticketing.validation.domain.entities.DUMP_TYPE

/** The SDK's log of tariff operations (loads of a bought tariff): one line per event or error. */
object TariffEventLogger {
    /**
     * Reaches Logcat only while isLoggingEnabled is true, through logVerbose. The dump type is
     * written by its enum name.
     */
    @JvmStatic
    fun logEvent(level: Int, serviceId: Int, language: String, event: String, transactionId: String, dumpType: DUMP_TYPE,
                 context: Context?, credentials: CallerCredentials, state: Int) =
        logVerbose("$event service $serviceId ($language) transaction $transactionId, ${dumpType.name} dump: state $state (level $level)")

    /**
     * Uses the same layout as logEvent, but with "failed:" and the details in place of the state,
     * at debug level.
     */
    @JvmStatic
    fun logError(level: Int, details: String, serviceId: Int, language: String, event: String, transactionId: String,
                 dumpType: DUMP_TYPE, context: Context?, credentials: CallerCredentials) =
        logDebug("$event service $serviceId ($language) transaction $transactionId, ${dumpType.name} dump failed: $details (level $level)")
}
