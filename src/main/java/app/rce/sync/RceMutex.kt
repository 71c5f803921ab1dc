/*
 * One coroutine Mutex held by a singleton object, so every caller locks the same instance.
 */
package app.rce.sync

import kotlinx.coroutines.sync.Mutex

/**
 * Serialises the RCE calls: the gateways are created and shared lazily, one call at a time.
 */
object RceMutex {
    @JvmField
    val mutex = Mutex()
}
