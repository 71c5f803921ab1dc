/*
 * Says what an NFC write will load, from nothing (0) up to contract and title together (3).
 */
package eu.zensarel.rceandroidlibrary.shared.entities.nfc

import androidx.annotation.Keep

@Keep
enum class NfcWritingTypeEnum(var code:Int) {

    NO_WRITING(0),
    LOADING_CONTRACT_OPERATION(1),
    LOADING_TITLE_OPERATION(2),
    LOADING_CONTRACT_AND_TITLE_OPERATION(3)

}
