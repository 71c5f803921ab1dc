/*
 * Reports a caught error. It prints the stack trace in debug builds, records the error to Firebase
 * Crashlytics and adds a log line with the tag, the category and the message. Both overloads have
 * the same body; Kotlin picks the Exception one for Exception receivers and the Throwable one for
 * any other Throwable.
 */
package com.android.minevel.hcemobeepass.usagemodule.extensions

import com.android.minevel.hcemobeepass.usagemodule.GlobalConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun Exception.toTreat(
    containerTag: String,
    exceptionType: ExceptionType = ExceptionType.UNKNOWN
) {
    try {
        if (GlobalConfig.IS_DEBUG) {
            printStackTrace()
        }

        FirebaseCrashlytics.getInstance().recordException(this)
        FirebaseCrashlytics.getInstance().log(
            "An error occured with tag $containerTag, " +
                    "The type of the exception was $exceptionType, " +
                    "The details of the exception was $localizedMessage"
        )
    } catch (e: Exception) {
        // If reporting throws, that exception is dropped and the receiver's stack trace is printed
        // again in debug builds, so toTreat never passes an Exception on.
        if (GlobalConfig.IS_DEBUG) {
            printStackTrace()
        }
    }
}

fun Throwable.toTreat(
    containerTag: String,
    exceptionType: ExceptionType = ExceptionType.UNKNOWN
) {
    try {
        if (GlobalConfig.IS_DEBUG) {
            printStackTrace()
        }

        FirebaseCrashlytics.getInstance().recordException(this)
        FirebaseCrashlytics.getInstance().log(
            "An error occured with tag $containerTag, " +
                    "The type of the exception was $exceptionType, " +
                    "The details of the exception was $localizedMessage"
        )
    } catch (e: Exception) {
        if (GlobalConfig.IS_DEBUG) {
            printStackTrace()
        }
    }
}
