/*
 * Suspends on PageLoader.load for the wrapped owner and returns whatever it yields.
 */
package app.sync2

class SuspendCallContinuation(private val owner: PageLoader) {

    suspend fun invokeSuspend(): Any? = PageLoader.load(owner)
}
