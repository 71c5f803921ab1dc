/*
 * Callback contract: implementers receive each ReadingStatus value through onNewStatus, with @Keep
 * preserving the names.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.nfc.interfaces.bretagne

import androidx.annotation.Keep
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.bretagne.ReadingStatus

@Keep
interface NFCReadingStatusInterface {
    fun onNewStatus(status: ReadingStatus)
}
