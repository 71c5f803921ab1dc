/*
 * Stores each attribute in an array map under an integer index found by its class name in typeIds,
 * switching from a one-element map to a full ArrayMap once a second distinct index appears. The
 * companion returns the shared EMPTY instance for empty input and supplies the locked lookup that
 * computes each name's index.
 */
package typesystem

import java.util.concurrent.ConcurrentHashMap

class AttributeSet2 private constructor(attributes: List<TypeAttribute>) : AttributeArrayOwner<TypeAttribute>(), Iterable<TypeAttribute> {
    init {
        for (item in attributes) {
            val klass = item.classId

            val name = klass.getName()!!

            // The lambda ignores its String argument and computes the index from klass itself.
            val index = typeIds.getOrPutIndex(name) { TypeAttribute.calculateTypeId(klass) }

            when (arrayMap.size) {
                0 -> {
                    arrayMap = OneElementArrayMap(item, index)
                    continue
                }

                // Example: A at index 3 then B at index 5 gives a one-element map of A, then an
                // ArrayMap holding 3 to A before B is put at 5.
                1 -> {
                    val oldElement = arrayMap as OneElementArrayMap<TypeAttribute>
                    val oldIndex = oldElement.index
                    if (oldIndex != index) { // different key: switch to a multi-element map
                        val newArray = ArrayMap<TypeAttribute>()
                        newArray.put(oldIndex, oldElement.value)
                        arrayMap = newArray
                    } else {
                        // With the same index, the later attribute replaces the earlier one.
                        arrayMap = OneElementArrayMap(item, index)
                        continue
                    }
                }
            }
            arrayMap.put(index, item)
        }
    }

    companion object : ArrayTypeRegistry() {
        val EMPTY: AttributeSet2 = AttributeSet2(listOf())

        fun of(attributes: List<TypeAttribute>): AttributeSet2 {
            return if (attributes.isEmpty()) EMPTY else AttributeSet2(attributes)
        }

        // Double-checked lookup: the index is computed and stored only once per key.
        fun ConcurrentHashMap<String, Int>.getOrPutIndex(key: String, compute: (String) -> Int): Int {
            val existing = this[key]
            if (existing != null) {
                return existing
            }
            synchronized(this) {
                val current = this[key]
                if (current != null) {
                    return current
                }
                val computed = compute(key)
                putIfAbsent(key, computed)
                return computed
            }
        }
    }
}
