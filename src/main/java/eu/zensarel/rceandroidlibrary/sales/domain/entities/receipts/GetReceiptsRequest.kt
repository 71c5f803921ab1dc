/*
 * Describes the JSON request for fetching receipts, carrying the web API call context and an
 * optional media serial number.
 */
package eu.zensarel.rceandroidlibrary.sales.domain.entities.receipts

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.rceandroidlibrary.shared.entities.standard.rla.ContextWebApiForRla

/**
 * When mediaSerialNumber is null, Gson leaves it out of the JSON unless null serialization is
 * switched on.
 */
@Keep
class GetReceiptsRequest(
    @SerializedName("ContextWebApi")
    var contextWebApiForRla: ContextWebApiForRla,
    @Expose
    @SerializedName("mediaSerialNumber")
    val mediaSerialNumber: String? = null
)
