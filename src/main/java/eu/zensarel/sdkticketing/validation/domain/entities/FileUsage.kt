/*
 * Names integer file-usage codes, each constant holding its fixed numeric value.
 */
package eu.zensarel.sdkticketing.validation.domain.entities

import androidx.annotation.Keep

@Keep
enum class FileUsage(val value: Int) {
    BEST_CONTRACT(1),
    CONTRACT(2),
    COUNTER(3),
    EVENT(4),
    ENV_HOLDER(5)
}
