/*
 * Lists remote-user update outcomes, each carrying an integer result code.
 */
package eu.zensarel.sdkticketing.types.remoteuser

import androidx.annotation.Keep

@Keep
enum class RemoteUserUpdateResultEnum( var result: Int) {
    UPDATE_SUCCESS(0),
    FAILED_UPDATE(1)
}
