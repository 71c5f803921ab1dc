/*
 * Reports an order status update as an execution code and, when present, the order's information.
 */
package eu.zensarel.sdkticketing.types.functionexecution

import androidx.annotation.Keep

import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import app.ticketing.order.OrderInformation2 as OrderInformation

@Keep
data class UpdateStatusOrderReturnedData @JvmOverloads constructor(
    var executionCode: Int = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code,
    var orderInformation: OrderInformation? = null
)
