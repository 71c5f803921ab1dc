/*
 * Names file identifiers as string codes, each constant holding its fixed four-digit string.
 */
package eu.zensarel.sdkticketing.validation.domain.entities

import androidx.annotation.Keep

@Keep
enum class LidFiles(val value: String) {
    LID_CONTRACT("2020"),
    LID_COUNTER("2069"),
    LID_EVENT("2010"),
    LID_ENV("2001"),
    LID_CONTRACTS_LIST("2050")
}
