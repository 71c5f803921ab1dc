/*
 * Single-method callback that is handed each new NFC status code.
 */
package eu.zensarel.rceandroidlibrary.library.nfc.interfaces

import androidx.annotation.Keep
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcStatusCode

@Keep
interface NfcUserInterface {
    fun onNewStatus(nfcStatusCode: NfcStatusCode)
}
