/*
 * Outcome of an order status update: an execution code plus optional OrderInformation.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.GlobalReturnEnum

/**
 * Every parameter has a default, so a no-arg constructor exists and an absent executionCode stays
 * GLOBAL_UNKNOWN_ERROR.
 */
@Keep
data class UpdateStatusOrderReturnedData(
    @SerializedName("executionCode")var executionCode: Int = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code,
    @SerializedName("orderInformation") var orderInformation: OrderInformation? = null,
)
