/*
 * Pairs an execution code with an integer update result. Until a caller sets it, the result holds
 * the failed-update value.
 */
package eu.zensarel.sdkticketing.types.functionexecution

import androidx.annotation.Keep
import eu.zensarel.sdkticketing.types.remoteuser.RemoteUserUpdateResultEnum

@Keep
data class RemoteUserUpdateReturnedData @JvmOverloads constructor(
    var executionCode: Int = 0,
    var updateResult: Int = RemoteUserUpdateResultEnum.FAILED_UPDATE.result,
)
