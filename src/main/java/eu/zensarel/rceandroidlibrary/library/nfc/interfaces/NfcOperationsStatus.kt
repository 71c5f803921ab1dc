/*
 * Callback receiving the APDU responses after NFC commands are sent, or a failure notice.
 */
package eu.zensarel.rceandroidlibrary.library.nfc.interfaces

import androidx.annotation.Keep
import apdu.ApduResponse as rapdu
import java.util.ArrayList

@Keep
interface NfcOperationsStatus {
    fun onCommandsSent(responses: ArrayList<rapdu>)
    fun onOperationFailed()
}
