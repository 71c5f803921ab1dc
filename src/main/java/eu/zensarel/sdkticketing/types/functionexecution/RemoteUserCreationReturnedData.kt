/*
 * Pairs an execution code with an integer creation result. Until a caller sets it, the result
 * holds the failed-creation value.
 */
package eu.zensarel.sdkticketing.types.functionexecution

import androidx.annotation.Keep
import eu.zensarel.sdkticketing.types.remoteuser.RemoteUserCreationResultEnum

@Keep
data class RemoteUserCreationReturnedData @JvmOverloads constructor(
    var executionCode: Int = 0,
    var creationResult: Int = RemoteUserCreationResultEnum.FAILED_CREATION.result,
)
