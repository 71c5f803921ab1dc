/*
 * Names the stages and failures of an NFC card session, coded 1 through 5.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.nfc

import androidx.annotation.Keep

@Keep
enum class NfcStatusCode(var code: Int) {
    SEARCHING_FOR_CARD(1),
    CONNECTED_TO_CARD(2),
    NFC_NOT_ACTIVATED(3),
    NFC_INCOMPATIBLE_CARD(4),
    WRITING_TO_CARD(5)
}
