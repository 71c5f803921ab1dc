/*
 * Describes one contract on a media as Gson decodes it from JSON. Several keys differ from the
 * property names, such as id for contractId and the sav-prefixed suspension flags. Dates and
 * periods stay raw strings, and the enums come from the shared support library. Callers can read
 * only the public fields and isProfil; the rest stays private.
 */
package app.media.model
import eu.zensarel.rceandroidlibrary.shared.entities.support.ProductKnown as ProductKnow
import eu.zensarel.rceandroidlibrary.shared.entities.support.SoldType
import eu.zensarel.rceandroidlibrary.shared.entities.support.StatusValidity
import eu.zensarel.rceandroidlibrary.shared.entities.support.EndPeriodState

import app.ticket.model.TicketItemSummary
import com.google.gson.annotations.SerializedName

/**
 * Because profil has no default, Kotlin makes no no-argument constructor, so by default Gson
 * allocates instances without running the Kotlin defaults. Any key missing from the JSON then
 * leaves its field null, including the arrays declared non-null.
 */
class ContractInfo(
        @SerializedName("id") val contractId: Long? = null,
        @SerializedName("savTemporaryCommercialSuspension") private val temporarySuspension: Boolean? = null,
        @SerializedName("savDefinitiveCommercialSuspension") private val definitiveSuspension: Boolean? = null,
        @SerializedName("savUnpaidRegularisation") private val unpaidRegularisation: Boolean? = null,
        @SerializedName("productCode") val productCode: Int? = null,
        @SerializedName("titleProduct") val titleProduct: String? = null,
        @SerializedName("titleNetwork") private val titleNetwork: String? = null,
        @SerializedName("networkCode") private val networkCode: Int? = null,
        @SerializedName("saleDate") private val saleDate: String? = null,
        @SerializedName("endPeriod") private val endPeriod: String? = null,
        @SerializedName("soldPeriod") private val soldPeriod: Int? = null,
        @SerializedName("endPeriodState") private val endPeriodState: EndPeriodState? = null,
        @SerializedName("profil") private val profil: Boolean,
        @SerializedName("validityStartDate") private val validityStartDate: String? = null,
        @SerializedName("validityEndDate") val validityEndDate: String? = null,
        @SerializedName("startValidityDateHourMinute") private val startValidityDateHourMinute: String? = null,
        @SerializedName("slidingValidityEndDate") private val slidingValidityEndDate: Boolean? = null,
        @SerializedName("useValidityEndDate") private val useValidityEndDate: String? = null,
        @SerializedName("statusValidity") val statusValidity: StatusValidity? = null,
        @SerializedName("userNumber") private val userNumber: Int? = null,
        @SerializedName("serialNumber") val serialNumber: Long? = null,
        @SerializedName("priceAmount") val priceAmount: Int? = null,
        @SerializedName("productKnow") private val productKnow: ProductKnow? = null,
        @SerializedName("descriptionLabel") private val descriptionLabel: String? = null,
        @SerializedName("sold") val sold: Int? = null,
        @SerializedName("soldType") private val soldType: SoldType? = null,
        @SerializedName("reloadItems") private val reloadItems: Array<TicketItemSummary> = emptyArray(),
        @SerializedName("ressourceActions") private val ressourceActions: Array<RessourceAction> = emptyArray()) {

    // Exposes the private profil flag. If the JSON lacks the profil key, Gson leaves the primitive
    // field at its JVM default, so this returns false.
    fun isProfil(): Boolean {
        return profil
    }
}
