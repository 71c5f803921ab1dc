/*
 * Gives the library one way to absorb exceptions: tryCatch runs a block and routes any Exception
 * to toTreat, which prints the stack trace only while the global debug-log flag is on.
 */
@file:JvmName("ExceptionExtensionKt")

package eu.zensarel.rceandroidlibrary.library.extensions

import eu.zensarel.rceandroidlibrary.shared.GlobalConfigKt

/**
 * Only Exception is caught; an Error thrown by the block still propagates.
 */
fun tryCatch(block: () -> Unit) {
    try {
        block.invoke()
    } catch (e: Exception) {
        e.toTreat()
    }
}

/**
 * The exception is swallowed, and it is printed only when debug logging is on; otherwise
 * nothing is recorded.
 */
fun Exception.toTreat() {
    if (GlobalConfigKt.isDebugLogEnabled()) {
        this.printStackTrace()
    }
}

/**
 * Same as the Exception overload, but it also accepts Errors.
 */
fun Throwable.toTreat() {
    if (GlobalConfigKt.isDebugLogEnabled()) {
        this.printStackTrace()
    }
}
