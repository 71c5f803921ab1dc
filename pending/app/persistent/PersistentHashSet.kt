/*
 * Presents a persistent hash map's keys as a read-only set: size and membership are read from the
 * map, and iteration walks from root through the map via EventType.
 */
package app.persistent

import a0.PersistentSet
import c0.PersistentHashMap
import e0.EndMarker

internal class PersistentHashSet(
    private val root: Any?,
    private val owner: Any?,
    private val map: PersistentHashMap<Any?, Any?>
) : AbstractSet<Any?>(), PersistentSet<Any?> {
    override val size: Int
        get() = map.X

    override fun contains(element: Any?): Boolean {
        return map.containsKey(element)
    }

    override fun iterator(): Iterator<Any?> {
        return EventType(root, map)
    }

    companion object {
        /**
         * EMPTY uses EndMarker for both root and owner, so this one shared instance serves as the
         * empty set.
         */
        val EMPTY: PersistentHashSet = PersistentHashSet(
            EndMarker,
            EndMarker,
            PersistentHashMap.Z as PersistentHashMap<Any?, Any?>
        )
    }
}
