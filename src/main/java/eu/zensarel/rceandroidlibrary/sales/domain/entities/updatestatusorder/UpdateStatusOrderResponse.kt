/*
 * Models the server's reply to an order status update: an execution code and, when present, the
 * resulting order information.
 */
package eu.zensarel.rceandroidlibrary.sales.domain.entities.updatestatusorder

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.OrderInformation

/**
 * orderInformation is nullable, so callers must handle replies that omit it.
 */
@Keep
data class UpdateStatusOrderResponse(
    @SerializedName("executionCode")
    val executionCode: Int,
    @SerializedName("orderInformation")
    val orderInformation: OrderInformation?
)
