/*
 * Four simulated counters, each with a 1-based index and the string value used for it with the
 * API.
 */
package eu.zensarel.sdkticketing.validation.domain.entities

import androidx.annotation.Keep

@Keep
enum class SimulatedCounterIdEnumForApi(
    val index: Int,
    val value: String
) {
    FIRST_SIMULATED_COUNTER(1,"202A"),
    SECOND_SIMULATED_COUNTER(2,"202B"),
    THIRD_SIMULATED_COUNTER(3,"202C"),
    FOURTH_SIMULATED_COUNTER(4,"202D")
}
