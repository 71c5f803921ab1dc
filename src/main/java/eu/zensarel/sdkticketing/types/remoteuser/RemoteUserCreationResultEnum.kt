/*
 * Lists remote-user creation outcomes, each carrying an integer result code.
 */
package eu.zensarel.sdkticketing.types.remoteuser

import androidx.annotation.Keep

@Keep
enum class RemoteUserCreationResultEnum(var result: Int) {
    SUCCESS_CREATION(0),
    FAILED_CREATION(1),
    USER_ALREADY_CREATED(2)
}
