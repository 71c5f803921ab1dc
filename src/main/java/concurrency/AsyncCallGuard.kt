/*
 * Calls must pair. acquire blocks until the permit is free, and each one needs a release
 * afterwards, even on failure, or later callers wait.
 */
package concurrency

import eu.zensarel.sdkticketing.CoreLib

/** Holds the SDK's one call permit (CoreLib.apiSemaphore) around a background call. */
object AsyncCallGuard {
    fun beforeMakingAsyncCall() = CoreLib.apiSemaphore.acquire()

    fun afterMakingAsyncCall() = CoreLib.apiSemaphore.release()
}
