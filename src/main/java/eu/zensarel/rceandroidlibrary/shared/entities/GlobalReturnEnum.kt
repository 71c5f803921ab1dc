/*
 * Library result codes: 0 means success, 240 to 255 cover connection and unknown errors, and 300
 * to 302 cover NFC card problems.
 */
package eu.zensarel.rceandroidlibrary.shared.entities

import androidx.annotation.Keep

@Keep
enum class GlobalReturnEnum(var code: Int) {
    SUCCESS(0),
    NEED_INTERNET_CONNEXION(240),
    INTERNET_CONNEXION_TOO_SLOW(241),
    API_UNKNOWN_ERROR(242),
    GLOBAL_UNKNOWN_ERROR(255),
    NFC_CARD_IS_INVALIDATED(300),
    NFC_CARD_IS_FULL(301),
    NFC_CARD_IS_NOT_THE_SAME_AT_LOAD_THAT_THE_CARD_USED_TO_PAY(302)
}
