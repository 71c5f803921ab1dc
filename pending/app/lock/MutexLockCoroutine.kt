package app.lock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock

class MutexLockCoroutine<R>(
    private val mutexLock: MutexLock,
    private val block: suspend () -> R
) {
    // Takes ownership for the calling job, then runs the block under the mutex
    // and gives up ownership once the block has finished.
    suspend operator fun invoke(coroutineScope: CoroutineScope): R {
        // Throws if the scope's context has no Job; ownership is tied to that job.
        val job = coroutineScope.coroutineContext[Job]!!
        val owner = MutexLock.Owner(LockPriority.Default, job)
        mutexLock.claimOwnership(owner)
        return mutexLock.mutex.withLock {
            try {
                block()
            } finally {
                // Clears ownership only if this owner still holds it, so a newer claim made
                // meanwhile is left intact.
                mutexLock.currentOwner.compareAndSet(owner, null)
            }
        }
    }
}
