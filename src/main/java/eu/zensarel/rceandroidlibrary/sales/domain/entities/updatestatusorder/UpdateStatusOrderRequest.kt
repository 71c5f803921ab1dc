/*
 * Wraps an order status update with the web API call context to form the complete JSON request.
 */
package eu.zensarel.rceandroidlibrary.sales.domain.entities.updatestatusorder

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import eu.zensarel.rceandroidlibrary.shared.entities.standard.rla.ContextWebApiForRla

/**
 * Both properties are var, so the context or body can be replaced after construction and before
 * serialization.
 */
@Keep
data class UpdateStatusOrderRequest(
    @SerializedName("ContextWebApi")
    var contextWebApiForRla : ContextWebApiForRla,
    @SerializedName("updateStatusOrder")
    var updateStatusOrderBodyRequest : UpdateStatusOrderBodyRequest,
)
