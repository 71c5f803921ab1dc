/*
 * Gives each file usage a fixed integer from one to five.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.dump

import androidx.annotation.Keep

@Keep
enum class FileUsage(val value: Int) {
    BEST_CONTRACT(1),
    CONTRACT(2),
    COUNTER(3),
    EVENT(4),
    ENV_HOLDER(5)
}
