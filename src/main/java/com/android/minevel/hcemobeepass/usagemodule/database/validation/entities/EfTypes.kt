/*
 * Gives each elementary file type a two-digit string code.
 */
package com.android.minevel.hcemobeepass.usagemodule.database.validation.entities

enum class EfTypes(val value: String) {
    BINARY_FILE("01"),
    LINEAR_FILE("02"),
    CYCLIC_FILE("04"),
    SIMULATED_COUNTER("08"),
    COUNTERS_FILE("09")
}
