/*
 * Forwards a card operation to the gateway's remoteLoadingReadAsync, passing along the activity,
 * the NFC user interface, the media parameters and type, the server taken from
 * rlMessageServerType, a fixed false flag and the completion handler. No result is returned here,
 * so the outcome reaches the caller only through completionHandler.
 */
package eu.zensarel.rceandroidlibrary.functions.card.implementation

import android.app.Activity
import eu.zensarel.rceandroidlibrary.library.nfc.interfaces.NfcUserInterface
import eu.zensarel.rceandroidlibrary.library.webservice.entities.MediaOperationParameters
import eu.zensarel.rceandroidlibrary.library.webservice.entities.OperationMediaType
import eu.zensarel.rceandroidlibrary.library.webservice.entities.RLMessageServerType
import eu.zensarel.rceandroidlibrary.shared.entities.support.OperationMediaResult

fun RlaCardGateway.onCommandsSent(
    activity: Activity,
    nfcUserInterface: NfcUserInterface,
    rlMessageServerType: RLMessageServerType,
    mediaOperationParameterResult: MediaOperationParameters,
    operationMediaType: OperationMediaType,
    completionHandler: ((Result<OperationMediaResult?>) -> Unit)?
) {
    // completionHandler may be null, in which case the outcome is dropped.
    remoteLoadingReadAsync(
        activity,
        nfcUserInterface,
        rlMessageServerType.rlMessageServer,
        mediaOperationParameterResult,
        operationMediaType,
        false,
        completionHandler ?: {},
    )
}
