/*
 * Lists user registration outcomes, each with an integer result code.
 */
package eu.zensarel.sdkticketing.types.remoteuser

import androidx.annotation.Keep

@Keep
enum class UserRegistrationResultEnum(var result: Int) {
    SUCCESS(0),
    UNKNOWN_PERSONAL_DATA_PLEASE_CONNECT(1),
    MISSING_PERSONAL_DATA(2),
    EMAIL_ALREADY_USED(3),
    /**
     * The only constant with a negative code.
     */
    UNKNOWN_RESULT(-1)
}
