/*
 * Pairs an execution code with an integer connection result. Until it is set, the result holds the
 * failed-connect value of RemoteUserConnectionResultEnum.
 */
package eu.zensarel.sdkticketing.types.functionexecution

import androidx.annotation.Keep
import eu.zensarel.sdkticketing.types.remoteuser.RemoteUserConnectionResultEnum

@Keep
data class RemoteUserConnectionReturnedData @JvmOverloads constructor(
    var executionCode: Int = 0,
    var connectionResult: Int = RemoteUserConnectionResultEnum.FAILED_CONNECT.result,
)
