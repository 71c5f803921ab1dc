/*
 * Pairs each file constant with a four-digit identifier string, which is kept in value.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.dump

import androidx.annotation.Keep

@Keep
enum class LidFiles(val value: String) {
    LID_CONTRACT("2020"),
    LID_COUNTER("2069"),
    LID_EVENT("2010"),
    LID_ENV("2001"),
    LID_CONTRACTS_LIST("2050")
}
