/*
 * Reply body of the transaction-status call; its single field comes from "returned-data" and is
 * null when the reply omits that key.
 */
package eu.zensarel.sdkticketing.cardoperation.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall

@Keep
class SendTransactionStatusRESP(
    @Expose
    @SerializedName("returned-data")
    val returnedDataForApiCall: ReturnedDataForApiCall? = null
)
