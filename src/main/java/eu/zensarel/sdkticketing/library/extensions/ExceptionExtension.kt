/*
 * Routes caught exceptions and throwables to error handling. Debug builds, as set by
 * BuildFlags.isDebug, print the stack trace and write the message, the localized message and the
 * full trace through logToPrefs. Other builds launch GlobalErrorTreatmentPackage on AppScope's IO
 * dispatcher. If local logging throws, the error is still handed to that background launch. The
 * two-argument inline tryCatch wraps everything, and its handler only prints the trace when the
 * separate isDebugBuild flag is set, so toTreat never re-enters itself through the one-argument
 * tryCatch, which does call toTreat.
 */
package eu.zensarel.sdkticketing.library.extensions

import androidx.annotation.Keep

import app.logging.logToPrefs

import app.startup.AppScope

import app.startup.BuildFlags

import eu.zensarel.sdkticketing.shared.isDebugBuild

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
fun Exception.toTreat() {
        tryCatch({
            try {
                if (BuildFlags.isDebug) {
                    printStackTrace()
                    (message ?: "").logToPrefs()
                    (localizedMessage ?: "").logToPrefs()
                    this.stackTraceToString().logToPrefs()
                } else {
                    try {
                        // The launch is asynchronous, so toTreat returns before
                        // GlobalErrorTreatmentPackage has received the exception.
                        AppScope.scope.launch(Dispatchers.IO) {
                            GlobalErrorTreatmentPackage(this@toTreat)
                        }
                    } catch (e: Exception) {
                        e.localizedMessage
                    }
                }
            } catch (_: Exception) {
                // Local logging failed: still hand the error over to the background treatment
                if (BuildFlags.isDebug) {
                    printStackTrace()
                }
                try {
                    AppScope.scope.launch(Dispatchers.IO) {
                        GlobalErrorTreatmentPackage(this@toTreat)
                    }
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
        }){
            if (isDebugBuild) {
                printStackTrace()
            }
        }
}

@Keep
fun tryCatch(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        e.toTreat()
    }
}

/** Runs [block]; a failure goes to [onError] only, never back to toTreat (which calls this). */
@Keep
inline fun tryCatch(block: () -> Unit, onError: (Exception) -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        onError(e)
    }
}

@Keep
fun tryCatchButIgnoreException(block: () -> Unit) {
    // Drops every Exception from block without logging it; non-Exception throwables still
    // propagate.
    try {
        block()
    } catch (_: Exception) { }
}

@Keep
fun Throwable.toTreat() {
    // Follows the same flow as Exception.toTreat, widened to any Throwable. Every catch clause
    // inside still matches Exception only, so an Error thrown while logging propagates out of
    // toTreat.
    tryCatch({
        try {
            if (BuildFlags.isDebug) {
                printStackTrace()
                (message ?: "").logToPrefs()
                (localizedMessage ?: "").logToPrefs()
                this.stackTraceToString().logToPrefs()
            } else {
                try {
                    AppScope.scope.launch(Dispatchers.IO) {
                        GlobalErrorTreatmentPackage(this@toTreat)
                    }
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
        } catch (_: Exception) {
            // Local logging failed: still hand the error over to the background treatment
            if (BuildFlags.isDebug) {
                printStackTrace()
            }
            try {
                AppScope.scope.launch(Dispatchers.IO) {
                    GlobalErrorTreatmentPackage(this@toTreat)
                }
            } catch (e: Exception) {
                e.localizedMessage
            }
        }
    }){
        if (isDebugBuild) {
            printStackTrace()
        }
    }
}
