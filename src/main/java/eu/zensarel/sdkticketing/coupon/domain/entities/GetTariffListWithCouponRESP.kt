/*
 * Gson-deserialized reply of the coupon tariff-list call, holding the returned-data block and the
 * list of tariffs.
 */
package eu.zensarel.sdkticketing.coupon.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffInfo

/**
 * Both properties are read-only and nullable, so either one stays null when its key is missing
 * from the JSON.
 */
@Keep
class GetTariffListWithCouponRESP(
        @Expose @SerializedName("returned-data") val returnedDataForApiCall: ReturnedDataForApiCall? = null,
        @Expose @SerializedName("tariff-list") val tariffs: Array<TariffInfo>? = null,
)
