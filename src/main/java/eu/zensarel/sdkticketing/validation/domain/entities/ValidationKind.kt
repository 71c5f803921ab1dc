/*
 * Validation result, carried as the one-letter code "A" for success or "R" for failure.
 */
package eu.zensarel.sdkticketing.validation.domain.entities

import androidx.annotation.Keep

@Keep
enum class ValidationKind(var code: String) {
    SUCCESS("A"),
    FAILURE("R")
}
