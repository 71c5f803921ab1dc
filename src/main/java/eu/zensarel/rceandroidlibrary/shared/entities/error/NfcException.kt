/*
 * Signals an NFC failure and exposes an optional writing type as a property; both constructor
 * arguments default to null.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.error

import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcStatusCode as NfcErrorReason
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcWritingTypeEnum as NfcWriteErrorReason

class NfcException(
    val nfcWritingType: NfcWriteErrorReason? = null,
    nfcStatusCode: NfcErrorReason? = null
) : Exception()
