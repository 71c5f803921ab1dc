/*
 * Fixed-capacity stack of reusable objects behind the Pools.Pool interface: release pushes an
 * instance and acquire pops the most recently released one. There is no locking, so callers must
 * use it from one thread.
 */
package app.pool

import androidx.core.util.Pools

/**
 * max must be positive and fixes the capacity for the pool's lifetime.
 */
internal class SimplePool(max: Int) : Pools.Pool<Any> {
    private val items: Array<Any?>
    private var size = 0

    init {
        if (max <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(max)
    }

    /**
     * Scans the stored items by identity and throws on a double release. When the pool is full it
     * returns false and keeps nothing.
     */
    override fun release(instance: Any): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }

    override fun acquire(): Any? {
        if (size > 0) {
            // Example: after releasing A and then B, acquire returns B. The slot is cleared, so
            // the pool holds no reference to an object it has handed out.
            val lastItemIndex: Int = --size
            val result = items[lastItemIndex]
            items[lastItemIndex] = null
            return result
        }
        return null
    }
}
