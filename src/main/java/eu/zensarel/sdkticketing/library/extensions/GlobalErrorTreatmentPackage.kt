/*
 * Passes any throwable straight to ErrorReporter, adding no filtering or logging of its own.
 */
package eu.zensarel.sdkticketing.library.extensions

import reporting.ErrorReporter

/** The background treatment of an error that toTreat hands over: it goes to the error reporter. */
fun GlobalErrorTreatmentPackage(error: Throwable) {
    ErrorReporter.report(error)
}
