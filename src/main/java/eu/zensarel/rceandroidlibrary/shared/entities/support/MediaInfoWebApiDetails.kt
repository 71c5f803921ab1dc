/*
 * Holds the details of one media as Gson reads them: identity, three status flags, optional dates
 * and contract data, and arrays of holder profiles, contracts, sales items and pending operations.
 * Dates stay raw strings and are not parsed here.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemWebApi

@Keep
class MediaInfoWebApiDetails(
    @SerializedName("mediaSerialNumber")
    var mediaSerialNumber: String,

    @SerializedName("mediaUnicityId")
    var mediaUnicityId: Int,

    @SerializedName("isBlackListed")
    var isBlackListed: Boolean,

    @SerializedName("isLocked")
    var isLocked: Boolean,

    @SerializedName("isInvalid")
    var isInvalid: Boolean,

    @SerializedName("expirationDate")
    var expirationDate: String? = null,

    @SerializedName("holderBirthDate")
    var holderBirthDate: String? = null,

    @SerializedName("contractNumber")
    var contractNumber: Int? = null,

    @SerializedName("endPeriodState")
    var endPeriodState: EndPeriodState? = null,

    @SerializedName("holderProfileDefinition")
    var holderProfileDefinition: Array<HolderProfileDefinition> = emptyArray(),

    @SerializedName("holderDataCardStatus")
    var holderDataCardStatus: HolderDataCardStatus? = null,

    @SerializedName("contractInfo")
    var contractInfo: Array<ContractsInfo> = emptyArray(),

    @SerializedName("salesItems")
    var salesItems: Array<ItemWebApi> = emptyArray(),

    @SerializedName("pendingOperations")
    var pendingOperations: Array<PendingOperation> = emptyArray()
)
