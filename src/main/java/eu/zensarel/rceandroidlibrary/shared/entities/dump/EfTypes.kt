/*
 * Maps each elementary file type to its two-digit hexadecimal code, which is stored as a string in
 * hexaValue.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.dump

import androidx.annotation.Keep

@Keep
enum class EfTypes(val hexaValue: String) {
    BINARY_FILE("01"),
    LINEAR_FILE("02"),
    CYCLIC_FILE("04"),
    SIMULATED_COUNTER("08"),
    COUNTERS_FILE("09")
}
