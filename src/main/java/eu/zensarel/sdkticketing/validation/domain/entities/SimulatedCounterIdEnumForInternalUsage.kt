/*
 * The same four simulated counters, indexed 1 to 4, but paired with the string values used inside
 * the library.
 */
package eu.zensarel.sdkticketing.validation.domain.entities

import androidx.annotation.Keep

@Keep
enum class SimulatedCounterIdEnumForInternalUsage(
    val index: Int,
    val value: String
) {
    FIRST_SIMULATED_COUNTER(1,"1901"),
    SECOND_SIMULATED_COUNTER(2,"1902"),
    THIRD_SIMULATED_COUNTER(3,"1903"),
    FOURTH_SIMULATED_COUNTER(4,"1904")
}
