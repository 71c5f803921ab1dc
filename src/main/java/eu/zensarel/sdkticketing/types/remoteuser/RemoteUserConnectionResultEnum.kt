/*
 * Lists remote-user connection outcomes, each carrying an integer result code.
 */
package eu.zensarel.sdkticketing.types.remoteuser

import androidx.annotation.Keep

@Keep
enum class RemoteUserConnectionResultEnum(var result: Int) {
    SUCCESS_CONNECT(0),
    FAILED_CONNECT(1),
    USER_NOT_FOUND(2)
}
