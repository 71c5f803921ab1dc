/*
 * Streams the keys of the map's scatter map into the collector by scanning its control words byte
 * by byte and emitting the key whose slot byte is below 128.
 */
package app.collections.scatter

import collectors.FlowCollector

suspend fun <T> FlowCollector<T>.ScatterMapIterator(map: AppServices) {
    val keys = map.scatterMap.keys
    val metadata = map.scatterMap.controlBytes
    // Index of the last word visited; with fewer than two control words this is negative and
    // nothing is emitted.
    val slots = metadata.size - 2

    if (slots < 0) {
        return
    }

    for (i in 0..slots) {
        var slotValue = metadata[i]
        val highBits = slotValue.inv() shl 7 and slotValue and -0x7f7f7f7f7f7f7f80L

        // groups in which no slot is occupied are skipped
        if (highBits != -0x7f7f7f7f7f7f7f80L) {
            // Word i covers key slots i*8 onward, e.g. word 2 covers keys 16 to 23; the final
            // visited word reads only seven bytes.
            val slot = (i shl 3)
            val indices = if (i == slots) 7 else 8
            for (j in 0 until indices) {
                if ((slotValue and 0xFF).toInt() < 128) {
                    emit(keys[slot + j])
                }
                slotValue = slotValue shr 8
            }
        }
    }
}
