/*
 * Gson-mapped response holding the API's returned-data block and the tariff list as a TariffInfo
 * array.
 */
package app.api.dto

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffInfo

class TariffResponse (@SerializedName("returned-data")  @Expose val returnedData: ReturnedDataForApiCall?=null,
                      @SerializedName("tariff-list")  @Expose val tariffList: Array<TariffInfo>? = null

)
