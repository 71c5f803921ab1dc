/*
 * Holds one contract record decoded from JSON by Gson. Each property is bound to the key named in
 * its @SerializedName, and every key is spelled exactly like its property, so renaming a property
 * in Kotlin does not change the JSON it reads. All fields except profil are nullable. Dates and
 * periods stay as unparsed strings. endPeriodState is decoded through the @SerializedName strings
 * of EndPeriodState.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemWebApi

@Keep
class ContractsInfo(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("savTemporaryCommercialSuspension")
    var savTemporaryCommercialSuspension: Boolean? = null,
    @SerializedName("savDefinitiveCommercialSuspension")
    var savDefinitiveCommercialSuspension: Boolean? = null,
    @SerializedName("savUnpaidRegularisation")
    var savUnpaidRegularisation: Boolean? = null,
    @SerializedName("productCode")
    var productCode: Int? = null,
    @SerializedName("titleProduct")
    var titleProduct: String? = null,
    @SerializedName("titleNetwork")
    var titleNetwork: String? = null,
    @SerializedName("networkCode")
    var networkCode: Int? = null,
    @SerializedName("saleDate")
    var saleDate: String? = null,
    @SerializedName("endPeriod")
    var endPeriod: String? = null,
    @SerializedName("soldPeriod")
    var soldPeriod: Int? = null,
    @SerializedName("endPeriodState")
    var endPeriodState: EndPeriodState? = null,
    @SerializedName("profil")
    var profil: Boolean,
    @SerializedName("validityStartDate")
    var validityStartDate: String? = null,
    @SerializedName("validityEndDate")
    var validityEndDate: String? = null,
    @SerializedName("startValidityDateHourMinute")
    var startValidityDateHourMinute: String? = null,
    @SerializedName("slidingValidityEndDate")
    var slidingValidityEndDate: Boolean? = null,
    @SerializedName("useValidityEndDate")
    var useValidityEndDate: String? = null,
    @SerializedName("statusValidity")
    var statusValidity: StatusValidity? = null,
    @SerializedName("userNumber")
    var userNumber: Int? = null,
    @SerializedName("serialNumber")
    var serialNumber: Long? = null,
    @SerializedName("priceAmount")
    var priceAmount: Int? = null,
    @SerializedName("productKnow")
    var productKnow: ProductKnown? = null,
    @SerializedName("descriptionLabel")
    var descriptionLabel: String? = null,
    @SerializedName("sold")
    var sold: Int? = null,
    @SerializedName("soldType")
    var soldType: SoldType? = null,
    @SerializedName("reloadItems")
    var reloadItems: Array<ItemWebApi> = emptyArray(),
    @SerializedName("ressourceActions")
    var ressourceActions: Array<RessourceActionsType> = emptyArray()
) {

}
