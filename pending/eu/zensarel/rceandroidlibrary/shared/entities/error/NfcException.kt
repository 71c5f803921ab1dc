package eu.zensarel.rceandroidlibrary.shared.entities.error

import nfcstatus.NfcErrorReason
import nfcstatus.NfcWriteErrorReason

/**
 * Only the write reason is kept as a property; the status code argument is accepted but not
 * stored.
 */
class NfcException(
    val nfcWritingType: NfcWriteErrorReason? = null,
    nfcStatusCode: NfcErrorReason? = null
) : Exception()
