/*
 * Gives each file kind its four-digit identifier as a string.
 */
package com.android.minevel.hcemobeepass.usagemodule.database.validation.entities

enum class LidFiles(val value: String) {
    LID_CONTRACT("2020"),
    LID_COUNTER("2069"),
    LID_EVENT("2010"),
    LID_ENV("2001"),
    LID_CONTRACTS_LIST("2050")
}
